// Stands in for a Play services certificate-data class in com.google.android.gms.common.
package com.google.android.gms.common;

final class dx extends fd {
    dx(byte[] bytes) {
        super(bytes);
    }
}
