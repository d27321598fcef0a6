package de.zalvelin.admin.j5vosn.uielements;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the image view's progress bar while its image loads and hides it when loading ends.
 */
class ImageLoadListener extends SimpleImageLoadingListener {

    /**
     * Only the bar is kept; the owner passed to the constructor is not stored.
     */
    final ProgressBar progressBar;

    /**
     * The image itself is shown by the loader in the owner's ImageView; only the bar changes here.
     */
    ImageLoadListener(ApptitanImageView owner, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load hides the bar too, the same as a completed one.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }
}
