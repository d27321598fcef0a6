/*
 * Forwards its constructor bytes to fd and overrides b to return d.a output.
 */
package com.google.android.gms.common;

final class dn extends fd {
    dn(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return d.a("");
    }
}
