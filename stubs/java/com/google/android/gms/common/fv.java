// Stands in for a Play services certificate-data class in com.google.android.gms.common.
package com.google.android.gms.common;

final class fv extends fd {
    fv(byte[] bytes) {
        super(bytes);
    }
}
