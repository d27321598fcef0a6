// Stand-in for Universal Image Loader's DisplayImageOptions.Builder (obfuscated com.c.a.b.f_2).
package com.c.a.b;

public class f_2 {

    private com.c.a.b.c.b displayer;
    private boolean cacheInMemory;

    public f_2 a(com.c.a.b.c.b displayer) {
        this.displayer = displayer;
        return this;
    }

    public f_2 c(boolean cacheInMemory) {
        this.cacheInMemory = cacheInMemory;
        return this;
    }

    public d_2 a() {
        return new d_2(displayer, cacheInMemory);
    }
}
