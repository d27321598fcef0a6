/*
 * Holds a static d[] of two entries, built from fo and fp when the class initializes.
 */
package com.google.android.gms.common;

final class fn {
    static final d[] a = {new fo(d.a("")), new fp(d.a(""))};
}
