/*
 * Holds a static two-element d array of an ev and an ew, built once when the class initializes.
 */
package com.google.android.gms.common;

final class eu {
    static final d[] a = new d[]{new ev(d.a("")), new ew(d.a(""))};
}
