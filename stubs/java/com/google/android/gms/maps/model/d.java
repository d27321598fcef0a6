// Stands in for Google Maps' LatLngBounds.Builder.
package com.google.android.gms.maps.model;

public final class d {

    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;

    /** include */
    public d a(LatLng point) {
        south = Math.min(south, point.latitude);
        north = Math.max(north, point.latitude);
        return this;
    }

    /** build; like the library, it fails when no point was included. */
    public LatLngBounds a() {
        if (south > north) {
            throw new IllegalStateException("no included points");
        }
        return new LatLngBounds();
    }
}
