// Stands in for Google Maps' MarkerOptions.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    String title;

    /** title */
    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    /** snippet */
    public MarkerOptions b(String snippet) {
        return this;
    }

    /** position */
    public MarkerOptions a(LatLng position) {
        return this;
    }
}
