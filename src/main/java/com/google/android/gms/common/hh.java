/*
 * Holds a static two-element array, built once at class load, of an hi and an hj, each made from a
 * d.a result.
 */
package com.google.android.gms.common;

final class hh {
    static final d[] a = {new hi(d.a("")), new hj(d.a(""))};
}
