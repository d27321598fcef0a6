/*
 * Holds a one-element static d array, built once at class initialization from a gr.
 */
package com.google.android.gms.common;

final class gq {
   static final d[] a = new d[]{new gr(d.a(""))};
}
