// Stands in for Google Maps' LatLngBounds; the map stand-in has no camera to show them.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
}
