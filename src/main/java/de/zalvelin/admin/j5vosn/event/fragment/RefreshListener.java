/*
 * On pull-to-refresh, starts a fetch with forceReload true; the spinner stops when the answer
 * reaches updateAdapter or the fallback in onArrayReceived.
 */
package de.zalvelin.admin.j5vosn.event.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	final EventModuleFragment fragment;

	RefreshListener(EventModuleFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onRefresh()
	{
		fragment.fetchEvents(true);
	}
}
