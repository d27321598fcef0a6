package com.google.android.gms.common;

/**
 * Passes its constructor bytes to fd and supplies a second byte array through b.
 */
final class jb extends fd {
  jb(byte[] content) {
    super(content);
  }

  @Override
  protected final byte[] b() {
    return d.a("");
  }
}
