/*
 * Extends fd, passing constructor bytes up and overriding b to return d.a's result.
 */
package com.google.android.gms.common;

final class gp extends fd {
   gp(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] b() {
      return d.a("");
   }
}
