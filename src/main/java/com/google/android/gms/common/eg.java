/*
 * Holds a static two-element d array of an eh and an ei, each built from d.a's bytes.
 */
package com.google.android.gms.common;

final class eg {
    static final d[] a = new d[]{new eh(d.a("")), new ei(d.a(""))};
}
