/*
 * Passes its byte array to the fd constructor, and its b override returns the result of d.a.
 */
package com.google.android.gms.common;

final class hi extends fd {

    hi(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return d.a("");
    }
}
