/*
 * Builds a fixed two-element array once, during class initialization, from two wrapped byte
 * arrays.
 */
package com.google.android.gms.common;

final class jg {
  static final d[] a;

  static {
    a = new d[] {
        new jh(d.a("")), 
        new ji(d.a(""))};
  }
}
