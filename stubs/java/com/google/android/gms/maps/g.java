// Stands in for Google Maps' GoogleMap.OnInfoWindowClickListener.
package com.google.android.gms.maps;

public interface g {

    void a(com.google.android.gms.maps.model.e marker);
}
