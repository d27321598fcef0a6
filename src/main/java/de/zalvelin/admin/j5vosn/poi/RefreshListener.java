/*
 * Swipe-to-refresh hands the reload to the list fragment by calling fetchItems with true.
 */
package de.zalvelin.admin.j5vosn.poi;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final PoiListFragment owner;
	
	RefreshListener(PoiListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.fetchItems(true);
	}
	
}
