/*
 * Forwards a swipe on the grid layout to GalleryFragment.refresh with forceReload true, unlike the
 * false used on resume.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class GridRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final GalleryFragment fragment;

	GridRefreshListener(GalleryFragment galleryFragment) {
		fragment = galleryFragment;
	}

	@Override
	public void onRefresh() {
		fragment.refresh(true);
	}
}
