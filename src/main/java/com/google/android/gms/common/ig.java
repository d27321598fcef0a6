/*
 * Builds a two-entry d array, an ih then an ii, once at class initialization.
 */
package com.google.android.gms.common;

final class ig
{
    static final d[] a;
    
    static {
        a = new d[] { new ih(d.a("")), new ii(d.a("")) };
    }
}
