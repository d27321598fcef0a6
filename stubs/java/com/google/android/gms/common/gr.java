// Stands in for a Play services certificate-data class in com.google.android.gms.common.
package com.google.android.gms.common;

final class gr extends fd {
    gr(byte[] bytes) {
        super(bytes);
    }
}
