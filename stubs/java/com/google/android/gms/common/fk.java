// Stands in for a Play services certificate-data class in com.google.android.gms.common.
package com.google.android.gms.common;

final class fk extends fd {
    fk(byte[] bytes) {
        super(bytes);
    }
}
