// Stand-in for Universal Image Loader's ImageLoader under its second obfuscated name com.c.a.b.g (same loader family as g_2).
package com.c.a.b;

public class g extends g_2 {

    private static g instance;

    public static synchronized g a() {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }
}
