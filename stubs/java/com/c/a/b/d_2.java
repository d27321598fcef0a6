// Stand-in for Universal Image Loader's DisplayImageOptions (obfuscated com.c.a.b.d_2), built by f_2.
package com.c.a.b;

public class d_2 {

    final com.c.a.b.c.b displayer;
    final boolean cacheInMemory;

    d_2(com.c.a.b.c.b displayer, boolean cacheInMemory) {
        this.displayer = displayer;
        this.cacheInMemory = cacheInMemory;
    }
}
