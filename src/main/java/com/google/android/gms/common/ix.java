/*
 * Builds a fixed two-element array once, during class initialization, from two wrapped byte
 * arrays.
 */
package com.google.android.gms.common;

final class ix {
  static final d[] a;

  static {
    a = new d[] {
        new iy(d.a("")), 
        new iz(d.a(""))};
  }
}
