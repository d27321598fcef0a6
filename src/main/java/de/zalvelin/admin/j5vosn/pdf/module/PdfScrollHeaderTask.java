/*
 * Scrolls the list to row 1 when there is a header and to row 0 otherwise, once the handler posts
 * it after a configuration change.
 */
package de.zalvelin.admin.j5vosn.pdf.module;

class PdfScrollHeaderTask implements Runnable
{
	final PdfModuleHandler handler;
	PdfScrollHeaderTask(PdfModuleHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		if (handler.fragment.layoutManager != null) {
			// skip the header row if there is one
			int position = 0;
			if (handler.fragment.hasHeader) {
				position = 1;
			}
			handler.fragment.layoutManager.scrollToPosition(position);
		}
	}
}
