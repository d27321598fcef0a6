// Stands in for a Play services certificate-data class in com.google.android.gms.common.
package com.google.android.gms.common;

final class du extends fd {
    du(byte[] bytes) {
        super(bytes);
    }
}
