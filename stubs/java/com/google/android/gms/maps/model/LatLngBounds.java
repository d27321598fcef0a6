// Stands in for Google Maps' LatLngBounds; the map stand-in has no camera to show them.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public static final class Builder {

        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            return this;
        }

        /** Like the library, it fails when no point was included. */
        public LatLngBounds build() {
            if (south > north) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds();
        }
    }
}
