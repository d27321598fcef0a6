/*
 * Builds a two-entry d array, an ht then an hu, once at class initialization.
 */
package com.google.android.gms.common;

final class hs
{
    static final d[] a;
    
    static {
        a = new d[] { new ht(d.a("")), new hu(d.a("")) };
    }
}
