/*
 * Runs after a configuration change and reads the adapter's count when it runs, so a list holding
 * only the placeholder scrolls to position 0.
 */
package de.zalvelin.admin.j5vosn.event.fragment;

/**
 * Scrolls to the last row of the adapter.
 */
class ScrollToLastRunnable implements Runnable
{
	final ScrollHandler handler;

	ScrollToLastRunnable(ScrollHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		if (handler.owner.layoutManager != null)
		{
			int itemCount = handler.owner.recyclerView.getAdapter().getItemCount();
			handler.owner.layoutManager.scrollToPosition(itemCount - 1);
		}
	}
}
