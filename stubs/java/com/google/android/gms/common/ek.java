// Stands in for a Play services certificate-data class in com.google.android.gms.common.
package com.google.android.gms.common;

final class ek extends fd {
    ek(byte[] bytes) {
        super(bytes);
    }
}
