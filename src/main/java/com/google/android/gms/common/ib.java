/*
 * Builds a four-entry d array, ordered ic, id, ie, if_, once at class initialization.
 */
package com.google.android.gms.common;

final class ib
{
    static final d[] a;
    
    static {
        a = new d[] { new ic(d.a("")), new id(d.a("")), new ie(d.a("")), new if_(d.a("")) };
    }
}
