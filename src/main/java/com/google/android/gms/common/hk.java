/*
 * Holds a static two-element array, built once at class load, of an hl and an hm made from d.a
 * results.
 */
package com.google.android.gms.common;

final class hk {
    static final d[] a = {new hl(d.a("")), new hm(d.a(""))};
}
