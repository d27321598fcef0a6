/*
 * Builds a fixed two-element array once, during class initialization, from two wrapped byte
 * arrays.
 */
package com.google.android.gms.common;

final class jd {
  static final d[] a;

  static {
    a = new d[] {
        new je(d.a("")), 
        new jf(d.a(""))};
  }
}
