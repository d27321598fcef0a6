/*
 * Subclass of fd that passes its constructor bytes to super and overrides b to return d.a of a
 * constant string.
 */
package com.google.android.gms.common;

final class hl extends fd {
  hl(byte[] bytes) { super(bytes); }
  @Override protected byte[] b() { return d.a(""); }
}
