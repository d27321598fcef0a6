/*
 * Puts the hz and ia subclasses of fd, in that order, into one static array built at class
 * initialization.
 */
package com.google.android.gms.common;

final class hy
{
    static final d[] a;
    
    static {
        a = new d[] { new hz(d.a("")), new ia(d.a("")) };
    }
}
