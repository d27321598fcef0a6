/*
 * Passes its byte array up to fd and overrides b with d.a; jr's array holds a js instance.
 */
package com.google.android.gms.common;

final class js extends fd {
    js(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return d.a("");
    }
}
