// Stands in for Google Maps' Marker: the options it was added with.
package com.google.android.gms.maps.model;

public final class e {

    private final MarkerOptions options;

    public e(MarkerOptions options) {
        this.options = options;
    }

    /** getTitle */
    public String a() {
        return options.title;
    }
}
