// Stands in for a Play services certificate-data class in com.google.android.gms.common.
package com.google.android.gms.common;

final class eh extends fd {
    eh(byte[] bytes) {
        super(bytes);
    }
}
