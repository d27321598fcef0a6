// Stands in for a Play services certificate-data class in com.google.android.gms.common.
package com.google.android.gms.common;

final class it extends fd {
    it(byte[] bytes) {
        super(bytes);
    }
}
