/*
 * Handles a tap on a DetailPageFragment's share button: it builds the full image URL from the app
 * config and the fragment's imageSrc, then loads the image with a ShareImageListener, which does
 * the actual sharing once the bitmap arrives.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.galdebex.android.lunamas.util.FileProxyUrls;

class ShareClickListener implements View.OnClickListener{
    final DetailPageFragment fragment;
    final ImageLoader imageLoader;

    ShareClickListener(DetailPageFragment fragment, ImageLoader imageLoader){
        this.fragment = fragment;
        this.imageLoader = imageLoader;
    }

    @Override
    public void onClick(View v) {

        String fullImageUrl = FileProxyUrls.buildUrl(ApptitanApplication.getInstance().getAppContext().getConfig(), fragment.imageSrc);

        imageLoader.loadImage(fullImageUrl, new ShareImageListener(this));

    }
}
