/*
 * Holds a static two-element d array: a js, then a jt, each built from d.a.
 */
package com.google.android.gms.common;

final class jr {
    static final d[] a = {new js(d.a("")), new jt(d.a(""))};
}
