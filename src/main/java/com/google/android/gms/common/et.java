package com.google.android.gms.common;

final class et extends fd {
    et(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return d.a("");
    }
}
