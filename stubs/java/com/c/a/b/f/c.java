// Stand-in for Universal Image Loader's SimpleImageLoadingListener (obfuscated com.c.a.b.f.c): told of start, success, failure.
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public class c {

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view) {
    }

    public void a(String imageUri, View view, Bitmap loadedImage) {
    }
}
