/*
 * Holds a fixed two-entry array of dw and dx instances, each constructed from a d.a result.
 */
package com.google.android.gms.common;

final class dv {
    static final d[] a = new d[]{
            new dw(d.a("")),
            new dx(d.a(""))
    };
}
