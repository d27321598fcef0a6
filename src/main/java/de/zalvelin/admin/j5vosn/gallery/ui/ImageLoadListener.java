/*
 * Receives the result of the tapped-image load started by GalleryDetailFragment and stores the
 * bitmap in that fragment's bitmap field; every other loading event keeps the base class
 * behaviour.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
    final GalleryDetailFragment fragment;

    ImageLoadListener(GalleryDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        fragment.bitmap = loadedImage;
    }

}
