/*
 * Subclass of fd that hands its bytes upward and answers b from d.a.
 */
package com.google.android.gms.common;

final class fr
    extends fd
{

    fr(byte abyte0[])
    {
        super(abyte0);
    }

    @Override
    protected byte[] b()
    {
        return d.a("");
    }
}
