/*
 * Holds a static one-element d array whose single entry is an ef built from d.a's bytes.
 */
package com.google.android.gms.common;

final class ee {
    static final d[] a = new d[]{new ef(d.a(""))};
}
