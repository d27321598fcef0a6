/*
 * Holds a fixed two-entry array of a dn and a do_, each constructed from a d.a result.
 */
package com.google.android.gms.common;

final class dm {
    static final d[] a = new d[]{
            new dn(d.a("")),
            new do_(d.a(""))
    };
}
