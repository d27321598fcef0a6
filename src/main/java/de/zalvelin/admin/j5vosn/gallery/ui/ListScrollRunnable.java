/*
 * Scrolls the gallery list to position 1 when a header row exists, just past the header at 0, and
 * to 0 otherwise; posted after the list adapter is set.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

class ListScrollRunnable implements Runnable {
	final GalleryFragment fragment;

	ListScrollRunnable(GalleryFragment galleryFragment) {
		fragment = galleryFragment;
	}

	@Override
	public void run() {
		if (fragment.layoutManager != null) {
			int scrollPos = fragment.hasHeader ? 1 : 0;
			fragment.layoutManager.scrollToPosition(scrollPos);
		}
	}
}
