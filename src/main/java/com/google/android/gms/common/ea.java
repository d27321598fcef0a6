/*
 * Subclass of fd that forwards its byte array to the superclass constructor and overrides b to
 * return d.a's result.
 */
package com.google.android.gms.common;

final class ea extends fd {
    ea(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return d.a("");
    }
}
