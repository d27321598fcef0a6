/*
 * Forwards its constructor bytes to fd and overrides b to return d.a output.
 */
package com.google.android.gms.common;

final class do_ extends fd {
    do_(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return d.a("");
    }
}
