/*
 * Opens GalleryDetailFragment for a tapped grid cell in GalleryFragment, passing the fragment's
 * title, images array and sharing flag with the image's src. The position indexes galleryItems,
 * the same list given to the grid adapter, so cells and entries line up.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

import android.view.View;
import android.widget.AdapterView;

import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.gallery.model.GalleryImage;
import de.zalvelin.admin.app.enums.TransactionType;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final GalleryFragment owner;

	GridItemClickListener(GalleryFragment galleryFragment) {
		owner = galleryFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		GalleryImage item = (GalleryImage) owner.galleryItems.get(position);
		// Images built from non-object array elements carry null JSON and do nothing when tapped.
		if (item.getJson() != null) {
			GalleryDetailFragment fragment =
				GalleryDetailFragment.newInstance(owner.fragTitle, owner.images, item.getSource(),
					owner.sharing);
			MainActivity activity = (MainActivity) owner.getActivity();
			activity.switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);
		}

	}
}
