/*
 * Scales each loaded bitmap to a fixed pixel width, height in proportion, before setting it on the
 * target.
 */
package de.zalvelin.admin.j5vosn.uielements;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows the bitmap scaled to a width in pixels, keeping its aspect ratio.
 */
public class ScaleToWidthBitmapDisplayer implements BitmapDisplayer {

    private final int width;

    public ScaleToWidthBitmapDisplayer(int width) {
        this.width = width;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // A width of 0 or less, a zero-width bitmap or one already that wide is shown as it comes.
        if (width > 0 && bitmap.getWidth() > 0 && bitmap.getWidth() != width) {
            // For example, 400 by 300 scaled to width 200 gives height 150; very flat images still
            // get at least 1.
            int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        imageAware.setImageBitmap(bitmap);
    }
}
