/*
 * Holds one jb and one jc in a static array created once at class initialization.
 */
package com.google.android.gms.common;

final class ja {
  static final d[] a;

  static {
    a = new d[] {
        new jb(d.a("")), 
        new jc(d.a(""))};
  }
}
