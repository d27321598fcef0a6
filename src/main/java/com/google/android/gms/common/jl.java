/*
 * Passes its byte array up to fd and overrides b to return the result of d.a on a string literal.
 */
package com.google.android.gms.common;

final class jl extends fd {
    jl(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return d.a("");
    }
}
