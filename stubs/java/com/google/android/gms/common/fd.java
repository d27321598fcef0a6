// Stands in for Play services' certificate-data holder in com.google.android.gms.common: keeps the bytes it is given.
package com.google.android.gms.common;

abstract class fd extends d {

    private final byte[] bytes;

    fd(byte[] bytes) {
        this.bytes = bytes;
    }

    protected byte[] b() {
        return bytes;
    }
}
