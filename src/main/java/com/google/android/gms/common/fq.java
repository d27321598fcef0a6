/*
 * Holds a static d[] of two entries, built from fr and fs when the class initializes.
 */
package com.google.android.gms.common;

final class fq {
    static final d[] a = {new fr(d.a("")), new fs(d.a(""))};
}
