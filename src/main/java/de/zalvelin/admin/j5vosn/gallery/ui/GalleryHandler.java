/*
 * Turns message 1, sent by GalleryFragment after a configuration change, into a
 * ScrollToTopRunnable posted to the gallery list; other message codes are ignored.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

import android.os.Handler;
import android.os.Message;

class GalleryHandler extends Handler {
	final GalleryFragment fragment;

	GalleryHandler(GalleryFragment galleryFragment) {
		fragment = galleryFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			fragment.galleryList.post(new ScrollToTopRunnable(this));
		}
	}
}
