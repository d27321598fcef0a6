/*
 * Holds a static one-element d array whose single entry is an et built from d.a's bytes.
 */
package com.google.android.gms.common;

final class es {
    static final d[] a = new d[]{new et(d.a(""))};
}
