/*
 * Builds a two-entry d array, an hw then an hx, once at class initialization.
 */
package com.google.android.gms.common;

final class hv
{
    static final d[] a;
    
    static {
        a = new d[] { new hw(d.a("")), new hx(d.a("")) };
    }
}
