// Stands in for Google Maps' LatLng.
package com.google.android.gms.maps.model;

public final class LatLng {

    final double latitude;

    public LatLng(double latitude, double longitude) {
        // Longitude is dropped here; the library keeps it.
        this.latitude = latitude;
    }
}
