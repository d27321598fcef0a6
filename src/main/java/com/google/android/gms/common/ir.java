/*
 * Builds a fixed two-element array once, during class initialization, from two wrapped byte
 * arrays.
 */
package com.google.android.gms.common;

final class ir {
  static final d[] a;

  static {
    a = new d[] {
        new is(d.a("")), 
        new it(d.a(""))};
  }
}
