/*
 * Contract the drawer's host activity must implement to hear which position was selected.
 */
package de.zalvelin.admin.j5vosn.fragment;

public interface NavigationDrawerCallbacks {
	void onNavigationDrawerItemSelected(int position);
}
