/*
 * Holds a static d array of two entries, a gw then a gx, built at class initialization.
 */
package com.google.android.gms.common;

final class gv {
   static final d[] a = new d[]{new gw(d.a("")), new gx(d.a(""))};
}
