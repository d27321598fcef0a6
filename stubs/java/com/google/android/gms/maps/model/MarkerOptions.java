// Stands in for Google Maps' MarkerOptions.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    String title;
    String snippet;
    LatLng position;

    /** title */
    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    /** snippet */
    public MarkerOptions b(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /** position */
    public MarkerOptions a(LatLng position) {
        this.position = position;
        return this;
    }
}
