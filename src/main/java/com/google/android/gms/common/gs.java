/*
 * Holds a static d array of two entries, a gt then a gu, built at class initialization.
 */
package com.google.android.gms.common;

final class gs {
   static final d[] a = new d[]{new gt(d.a("")), new gu(d.a(""))};
}
