/*
 * Receives the delayed message queued on a configuration change and, for what 1, posts a
 * header-skipping scroll onto the fragment's list.
 */
package de.zalvelin.admin.j5vosn.pdf.module;

import android.os.Handler;
import android.os.Message;

class PdfModuleHandler extends Handler
{
	final PdfModuleFragment fragment;
	PdfModuleHandler(PdfModuleFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 1) {
			fragment.recyclerView.post(new PdfScrollHeaderTask(this));
		}
	}
}
