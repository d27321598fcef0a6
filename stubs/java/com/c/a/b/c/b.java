// Stand-in for Universal Image Loader's bitmap displayer (obfuscated com.c.a.b.c.b): shows the bitmap scaled to a width in pixels.
package com.c.a.b.c;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class b {

    private final int width;

    public b(int width) {
        this.width = width;
    }

    public void a(Bitmap bitmap, ImageView imageView) {
        if (width > 0 && bitmap.getWidth() > 0 && bitmap.getWidth() != width) {
            int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        imageView.setImageBitmap(bitmap);
    }
}
