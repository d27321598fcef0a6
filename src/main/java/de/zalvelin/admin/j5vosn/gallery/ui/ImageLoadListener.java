package de.zalvelin.admin.j5vosn.gallery.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Once the image has loaded, stores the bitmap on the detail fragment.
 */
class ImageLoadListener extends com.c.a.b.f.c {
    final GalleryDetailFragment fragment;

    ImageLoadListener(GalleryDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void a(final String imageUri, final View view, final Bitmap loadedImage) {
        fragment.bitmap = loadedImage;
    }

}
