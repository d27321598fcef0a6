/*
 * Scrolls the list to position 0, or to position 1 when hasHeaderImage is set; it does nothing
 * before the layout manager exists.
 */
package de.zalvelin.admin.j5vosn.event.fragment;

class ScrollToHeaderRunnable implements Runnable
{
	final EventModuleFragment fragment;

	ScrollToHeaderRunnable(EventModuleFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		if (fragment.layoutManager != null)
		{
			int position = fragment.hasHeaderImage ? 1 : 0;
			fragment.layoutManager.scrollToPosition(position);
		}
	}
}
