/*
 * Holds a static two-element d array of an ek and an el, each built from d.a's bytes.
 */
package com.google.android.gms.common;

final class ej {
    static final d[] a = new d[]{new ek(d.a("")), new el(d.a(""))};
}
