/*
 * Holds a static d[] of three entries, built from fk, fl and fm when the class initializes.
 */
package com.google.android.gms.common;

final class fj {
    static final d[] a = {new fk(d.a("")), new fl(d.a("")), new fm(d.a(""))};

}
