// Stands in for a Play services certificate-data class in com.google.android.gms.common.
package com.google.android.gms.common;

final class el extends fd {
    el(byte[] bytes) {
        super(bytes);
    }
}
