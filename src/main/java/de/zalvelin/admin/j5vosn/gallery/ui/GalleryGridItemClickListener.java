/*
 * Opens GalleryDetailFragment when a cell in a GridFragment's grid is tapped. It reads the tapped
 * GalleryImage from the owner's gridView and passes the owner's title and images, the image's src
 * and that image's own sharing flag. The owner's context must be a MainActivity, which replaces
 * the screen and keeps a back-stack entry.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.gallery.model.GalleryImage;
import de.zalvelin.admin.app.enums.TransactionType;

class GalleryGridItemClickListener implements AdapterView.OnItemClickListener {
	final GridFragment owner;

	GalleryGridItemClickListener(GridFragment gridFragment) {
		owner = gridFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		Log.d("GalleryGrid", "Item: " + position);

		GalleryImage item = (GalleryImage) owner.gridView.getItemAtPosition(position);

		GalleryDetailFragment fragment = GalleryDetailFragment.newInstance(owner.title, owner.images, item.getSource(),
			item.isSharing());
		MainActivity activity = (MainActivity) owner.context;
		activity.switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);
	}
}
