package de.zalvelin.admin.j5vosn.poi;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final PoiListFragment owner;
	
	ReloadClickListener(PoiListFragment owner) {
		this.owner = owner;
	}
	
	/**
	 * Reopens the item list when clicked.
	 */
	@Override
	public void onClick(View v) {
		owner.openItemList();	
	}

}
