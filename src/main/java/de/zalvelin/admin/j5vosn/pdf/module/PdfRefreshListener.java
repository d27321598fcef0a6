/*
 * Connects the swipe gesture of the fragment's refresh layout to startFetch with forceRefresh set
 * to true, unlike the non-forced fetch on resume.
 */
package de.zalvelin.admin.j5vosn.pdf.module;

import android.support.v4.widget.SwipeRefreshLayout;

class PdfRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	final PdfModuleFragment fragment;

	PdfRefreshListener(PdfModuleFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onRefresh()
	{
		fragment.startFetch(true);
	}
}
