/*
 * Holds one static, fixed array of two d instances, an fu and an fv.
 */
package com.google.android.gms.common;

final class ft
{

    static final d a[] = {
        new fu(d.a("")), new fv(d.a(""))
    };

}
