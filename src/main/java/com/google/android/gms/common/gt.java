/*
 * Extends fd, passing constructor bytes up; gs puts an instance first in its array.
 */
package com.google.android.gms.common;

final class gt extends fd {
   gt(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] b() {
      return d.a("");
   }
}
