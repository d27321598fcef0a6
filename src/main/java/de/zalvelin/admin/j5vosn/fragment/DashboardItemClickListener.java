/*
 * Handles taps on the dashboard grid. It takes the ModuleItem at the tapped position from the
 * fragment's items and stores that position in the fragment's arguments so the dashboard can
 * scroll back to it. It then asks the app's fragment factory for the module's fragment and has
 * MainActivity replace the current one, adding the change to the back stack.
 */
package de.zalvelin.admin.j5vosn.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.model.ModuleItem;
import de.zalvelin.admin.app.enums.TransactionType;

class DashboardItemClickListener implements AdapterView.OnItemClickListener {
	final DashboardFragment dashboardFragment;
	
	DashboardItemClickListener(DashboardFragment dashboardFragment) {
		this.dashboardFragment = dashboardFragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes the fragment's items list directly, and the cast assumes every
		// entry is a ModuleItem.
		ModuleItem clickedItem = (ModuleItem) dashboardFragment.items.get(position);

		// save current position for back functionality
		dashboardFragment.dashboardFragment.getArguments().putInt("current_position", position);
		// get desired module fragment
		Fragment fragment = dashboardFragment.app.getFragmentFactory().createFragment(clickedItem);
		MainActivity mainActivity = (MainActivity)dashboardFragment.getActivity();
		
		// switch fragment on user interaction
		mainActivity.switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);
		
	}
}
