/*
 * Subclass of fd that hands its constructor bytes to fd and overrides b to return bytes from d.a.
 */
package com.google.android.gms.common;

final class fh extends fd {
    fh(byte[] pkg){
        super(pkg);
    }
    @Override
    protected byte[] b() {
        return d.a("");
    }
}
