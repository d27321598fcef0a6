/*
 * Forwards its constructor bytes to fd and overrides b to return d.a output.
 */
package com.google.android.gms.common;

final class dz extends fd {
    dz(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return d.a("");
    }
}
