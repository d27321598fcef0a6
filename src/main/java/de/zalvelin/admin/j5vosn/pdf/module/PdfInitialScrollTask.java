/*
 * Scrolls the fragment's list to its first PDF row when posted to the RecyclerView, and steps past
 * the header at position 0 when there is one.
 */
package de.zalvelin.admin.j5vosn.pdf.module;

class PdfInitialScrollTask implements Runnable
{
	final PdfModuleFragment fragment;

	PdfInitialScrollTask(PdfModuleFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.layoutManager != null) {
			int position = 0;

			if (fragment.hasHeader) {
				position = 1;
			}

			fragment.layoutManager.scrollToPosition(position);
		}
	}
}
