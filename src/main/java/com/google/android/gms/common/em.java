/*
 * Holds a static two-element d array of an en and an eo, each built from d.a's bytes.
 */
package com.google.android.gms.common;

final class em {
    static final d[] a = new d[]{new en(d.a("")), new eo(d.a(""))};
}
