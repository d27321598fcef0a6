// Stands in for Google Maps' MarkerOptions.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    String title;

    /**
     * Only the title is kept; the library's options also store snippet and position, which this
     * stub ignores.
     */
    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        return this;
    }
}
