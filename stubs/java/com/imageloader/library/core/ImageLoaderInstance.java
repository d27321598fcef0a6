// Stand-in for Universal Image Loader's ImageLoader under the name com.imageloader.library.core.ImageLoaderInstance (same family as com.c.a.b.g_2).
package com.imageloader.library.core;

import com.c.a.b.g_2;

public class ImageLoaderInstance extends g_2 {

    private static ImageLoaderInstance instance;

    public static synchronized ImageLoaderInstance getInstance() {
        if (instance == null) {
            instance = new ImageLoaderInstance();
        }
        return instance;
    }
}
