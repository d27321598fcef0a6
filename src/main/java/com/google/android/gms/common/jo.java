/*
 * Holds a static two-element d array: a jp, then a jq, each built from d.a.
 */
package com.google.android.gms.common;

final class jo {
    static final d[] a = {new jp(d.a("")), new jq(d.a(""))};
}
