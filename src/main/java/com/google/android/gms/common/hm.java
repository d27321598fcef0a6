/*
 * Built the same way as hl: the constructor forwards bytes to fd, and b returns d.a of a constant
 * string.
 */
package com.google.android.gms.common;

final class hm extends fd {
  hm(byte[] bytes) { super(bytes); }
  @Override protected byte[] b() { return d.a(""); }
}
