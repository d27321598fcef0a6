// Stands in for a Play services certificate-data class in com.google.android.gms.common.
package com.google.android.gms.common;

final class iz extends fd {
    iz(byte[] bytes) {
        super(bytes);
    }
}
