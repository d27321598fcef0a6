/*
 * Subclass of fd that passes its constructor bytes up and overrides b to return d.a of a literal.
 */
package com.google.android.gms.common;

final class hz extends fd
{
    hz(final byte[] bytes) {
        super(bytes);
    }
    
    @Override
    protected byte[] b() {
        return d.a("");
    }
}
