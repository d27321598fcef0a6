/*
 * Subclass of fd whose constructor forwards its bytes upward and whose b returns d.a's output.
 */
package com.google.android.gms.common;

final class ev extends fd {
    ev(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return d.a("");
    }
}
