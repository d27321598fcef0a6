/*
 * Completes a share that ShareClickListener started: once the image has loaded, it passes the
 * bitmap to LinkOpener.shareImage along with the fragment's activity cast to MainActivity, and
 * null for the last two arguments.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.utils.LinkOpener;

class ShareImageListener extends SimpleImageLoadingListener {
    final ShareClickListener listener;

    ShareImageListener(ShareClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        LinkOpener opener = new LinkOpener();
        opener.shareImage((MainActivity)listener.fragment.getActivity(), loadedImage, null, null);
    }

}
