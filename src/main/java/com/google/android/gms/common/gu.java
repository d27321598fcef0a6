/*
 * Extends fd, passing constructor bytes up; gs puts an instance second in its array.
 */
package com.google.android.gms.common;

final class gu extends fd {
   gu(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] b() {
      return d.a("");
   }
}
