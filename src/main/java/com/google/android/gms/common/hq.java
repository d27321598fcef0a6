/*
 * Subclass of fd that forwards its constructor bytes to super; b returns d.a of a constant string.
 */
package com.google.android.gms.common;

final class hq extends fd {
  hq(byte[] bytes) { super(bytes); }
  @Override protected byte[] b() { return d.a(""); }
}
