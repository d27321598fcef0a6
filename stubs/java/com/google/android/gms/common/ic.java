// Stands in for a Play services certificate-data class in com.google.android.gms.common.
package com.google.android.gms.common;

final class ic extends fd {
    ic(byte[] bytes) {
        super(bytes);
    }
}
