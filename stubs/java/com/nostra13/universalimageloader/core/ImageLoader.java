// Stand-in for Universal Image Loader's ImageLoader under its plain name (same loader family as com.c.a.b.g_2).
package com.nostra13.universalimageloader.core;

import com.c.a.b.g_2;

public class ImageLoader extends g_2 {

    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }
}
