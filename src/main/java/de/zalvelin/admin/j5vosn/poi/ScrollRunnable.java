/*
 * Posted by the list handler; it scrolls to index 1 past a header or 0 without one, and skips the
 * scroll if no layout manager exists yet.
 */
package de.zalvelin.admin.j5vosn.poi;

class ScrollRunnable implements Runnable {

	final PoiListHandler owner;
	
	ScrollRunnable(PoiListHandler owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		if (owner.fragment.layoutManager != null) {
	        int position = owner.fragment.hasHeader ? 1 : 0;
	        owner.fragment.layoutManager.scrollToPosition(position);
    	}
	}
	
}
