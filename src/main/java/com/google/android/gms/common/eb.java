/*
 * Holds a static two-element d array of an ec and an ed, built once when the class initializes.
 */
package com.google.android.gms.common;

final class eb {
    static final d[] a = new d[]{new ec(d.a("")), new ed(d.a(""))};
}
