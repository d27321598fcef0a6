/*
 * Holds a fixed two-entry array of f and g instances, each constructed from a d.a result.
 */
package com.google.android.gms.common;

final class e {
    static final d[] a = new d[]{
            new f(d.a("")),
            new g(d.a(""))
    };
}
