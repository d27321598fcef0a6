package com.google.android.gms.common;

/**
 * Holds a shared static array of two d values, built from one aa and one ab.
 */
final class z {
    static final d[] a = {new aa(d.a("")),
            new ab(d.a(""))};
}
