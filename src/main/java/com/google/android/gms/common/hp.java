/*
 * Static array of d holding two entries, in order an hq then an hr.
 */
package com.google.android.gms.common;

final class hp {
  static final d[] a = {
      new hq(d.a("")),
      new hr(d.a(""))
    };
}
