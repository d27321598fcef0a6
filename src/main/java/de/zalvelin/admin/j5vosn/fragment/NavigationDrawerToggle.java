/*
 * Links drawer open and close events to the toolbar indicator. On close it rebuilds the activity's
 * options menu. On open it refreshes the list adapter, marks the drawer as learned in the fragment
 * and in shared preferences, and rebuilds the menu.
 */
package de.zalvelin.admin.j5vosn.fragment;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class NavigationDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {
	final NavigationDrawerFragment drawerFragment;
	
	NavigationDrawerToggle(
			NavigationDrawerFragment drawerFragment,
			Activity activity,
			DrawerLayout drawerLayout,
			Toolbar toolbar,
			int openDrawerContentDescRes,
			int closeDrawerContentDescRes) {
		super(
				activity,
				drawerLayout,
				toolbar,
				openDrawerContentDescRes,
				closeDrawerContentDescRes);
		this.drawerFragment = drawerFragment;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
	super.onDrawerClosed(drawerView);

	// Once the fragment is no longer added, getActivity may be null, so the menu is left alone.
	if (!drawerFragment.isAdded()) return;

	drawerFragment.getActivity().invalidateOptionsMenu();
	}

	@Override
	public void onDrawerOpened(View drawerView) {
	super.onDrawerOpened(drawerView);

	// The adapter refresh runs before the isAdded check, so it happens even when the fragment is
	// detached.
	drawerFragment.adapter = ((de.zalvelin.admin.j5vosn.adapter.NavigationListAdapter) drawerFragment.drawerListView.getAdapter());
	drawerFragment.adapter.notifyDataSetChanged();

	if (!drawerFragment.isAdded()) {
	return;
	}

	if (!drawerFragment.userLearnedDrawer)
	{
	drawerFragment.userLearnedDrawer = true;
	PreferenceManager.getDefaultSharedPreferences(drawerFragment.app).edit().putBoolean("navigation_drawer_learned", true).apply();
	}

	drawerFragment.getActivity().invalidateOptionsMenu();
	}
}
