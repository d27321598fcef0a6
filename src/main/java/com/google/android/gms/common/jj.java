/*
 * Builds a fixed two-element array once, during class initialization, from two wrapped byte
 * arrays.
 */
package com.google.android.gms.common;

final class jj {
  static final d[] a;

  static {
    a = new d[] {
        new jk(d.a("")), 
        new jl(d.a(""))};
  }
}
