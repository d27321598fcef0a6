/*
 * Passes drawer taps to selectItem only for rows whose adapter item is a ModuleItem; taps on any
 * other row type are ignored.
 */
package de.zalvelin.admin.j5vosn.fragment;

import android.view.View;
import android.widget.AdapterView;

import de.zalvelin.admin.app.model.ModuleItem;

class NavigationItemClickListener implements AdapterView.OnItemClickListener {
	final NavigationDrawerFragment drawerFragment;
	
	NavigationItemClickListener(NavigationDrawerFragment drawerFragment) {
		this.drawerFragment = drawerFragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Reads the item through the adapter view, not through the fragment's items list.
		Object clickedItem = parent.getItemAtPosition(position);
		
		// select item from side list on user interaction
		if (clickedItem instanceof ModuleItem) {
			drawerFragment.selectItem(position);
		}
	}
}
