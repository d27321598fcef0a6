package de.zalvelin.admin.j5vosn.poi;

import android.support.v4.widget.by;

class RefreshListener implements by {
	
	final PoiListFragment owner;
	
	RefreshListener(PoiListFragment owner) {
		this.owner = owner;
	}

	/**
	 * Re-fetches items each time this callback fires, passing true.
	 */
	@Override
	public void a() {
		owner.fetchItems(true);
	}
	
}
