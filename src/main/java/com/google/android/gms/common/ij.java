/*
 * Builds a two-entry d array, an ik then an il, once at class initialization.
 */
package com.google.android.gms.common;

final class ij
{
    static final d[] a;
    
    static {
        a = new d[] { new ik(d.a("")), new il(d.a("")) };
    }
}
