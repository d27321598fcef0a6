/*
 * Passes its byte array to the fd constructor, and its b override returns the result of d.a.
 */
package com.google.android.gms.common;

final class hg extends fd {

    hg(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return d.a("");
    }
}
