/*
 * Builds a fixed two-element array once, during class initialization, from two wrapped byte
 * arrays.
 */
package com.google.android.gms.common;

final class io {
  static final d[] a;

  static {
    a = new d[] {
        new ip(d.a("")), 
        new iq(d.a(""))};
  }
}
