/*
 * Holds a static one-element d array made of a single jn built from d.a.
 */
package com.google.android.gms.common;

final class jm {
    static final d[] a = {new jn(d.a(""))};
}
