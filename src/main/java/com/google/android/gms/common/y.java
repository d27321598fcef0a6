/*
 * Same shape as x: forwards bytes to fd and returns the result of d.a from b.
 */
package com.google.android.gms.common;

final class y extends fd {
    y(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return d.a("");
    }
}
