/*
 * Builds a fixed two-element array once, during class initialization, from two wrapped byte
 * arrays.
 */
package com.google.android.gms.common;

final class iu {
  static final d[] a;

  static {
    a = new d[] {
        new iv(d.a("")), 
        new iw(d.a(""))};
  }
}
