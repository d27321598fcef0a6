/*
 * Scrolls the list to its first item, at index 1 when a header row takes index 0, and does nothing
 * while no layout manager is set.
 */
package de.zalvelin.admin.j5vosn.poi;

class InitialScrollRunnable implements Runnable {
	
	final PoiListFragment owner;
	
	InitialScrollRunnable(PoiListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.layoutManager != null) {
	        int position = owner.hasHeader ? 1 : 0;
	        owner.layoutManager.scrollToPosition(position);
	        
    	}
	}
}
