/*
 * Posted to the drawer layout so the toggle syncs its indicator state on the next pass of the UI
 * queue.
 */
package de.zalvelin.admin.j5vosn.fragment;

class DrawerSyncRunnable implements Runnable {
	final NavigationDrawerFragment drawerFragment;
	
	DrawerSyncRunnable(NavigationDrawerFragment drawerFragment) {
		this.drawerFragment = drawerFragment;
	}
	
	@Override
	public void run() {
		drawerFragment.drawerToggle.syncState();
	}
}
