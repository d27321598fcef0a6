/*
 * Static array of d holding one entry, an ho built from d.a output.
 */
package com.google.android.gms.common;

final class hn {
  static final d[] a = {
      new ho(d.a(""))
    };
}
