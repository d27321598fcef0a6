/*
 * Forwards a click on the map button to the owning list fragment's openMap; it keeps no state of
 * its own.
 */
package de.zalvelin.admin.j5vosn.poi;

import android.view.View;

class MapButtonClickListener implements View.OnClickListener {

	final PoiListFragment owner;
	
	MapButtonClickListener(PoiListFragment owner) {
		this.owner = owner;
	}
	
	/**
	 * Opens the map when clicked.
	 */
	@Override
	public void onClick(View v) {
		owner.openMap();	
	}

}
