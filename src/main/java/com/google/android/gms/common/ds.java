/*
 * Holds a fixed two-entry array of dt and du instances, each constructed from a d.a result.
 */
package com.google.android.gms.common;

final class ds {
    static final d[] a = new d[]{
            new dt(d.a("")),
            new du(d.a(""))
    };
}
