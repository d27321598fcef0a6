/*
 * Subclass of fd that forwards its byte array to the superclass constructor and overrides b.
 */
package com.google.android.gms.common;

final class x extends fd {
    x(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return d.a("");
    }
}
