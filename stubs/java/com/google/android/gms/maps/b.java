// Stands in for Google Maps' CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class b {

    public static CameraUpdate a(LatLngBounds bounds, int padding) {
        return new CameraUpdate();
    }
}
