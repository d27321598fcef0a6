/*
 * Scrolls the gallery list after a configuration change, reaching the fragment through the
 * handler: position 1 when a header row exists, 0 otherwise.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

class ScrollToTopRunnable implements Runnable {
	final GalleryHandler handler;

	ScrollToTopRunnable(GalleryHandler galleryHandler) {
		handler = galleryHandler;
	}

	@Override
	public void run() {
		if (handler.fragment.layoutManager != null) {
			int scrollPos = handler.fragment.hasHeader ? 1 : 0;
			handler.fragment.layoutManager.scrollToPosition(scrollPos);
		}
	}
}
