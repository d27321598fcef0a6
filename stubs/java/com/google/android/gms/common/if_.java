// Stands in for a Play services certificate-data class in com.google.android.gms.common.
package com.google.android.gms.common;

final class if_ extends fd {
    if_(byte[] bytes) {
        super(bytes);
    }
}
