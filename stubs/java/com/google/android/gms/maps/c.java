// Stands in for Google Maps' GoogleMap without a renderer: it shows each marker as a button with its title.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.e;

public final class c {

    private final LinearLayout markerViews;
    private g infoWindowClickListener;

    c(LinearLayout markerViews) {
        this.markerViews = markerViews;
    }

    /** setMyLocationEnabled */
    public void a(boolean enabled) {
    }

    /** addMarker: tapping the marker's button stands for tapping its info window. */
    public e a(MarkerOptions options) {
        final e marker = new e(options);
        Button view = new Button(markerViews.getContext());
        view.setText(marker.a());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.a(marker);
                }
            }
        });
        markerViews.addView(view);
        return marker;
    }

    /** moveCamera */
    public void a(CameraUpdate update) {
    }

    /** setOnInfoWindowClickListener */
    public void a(g listener) {
        infoWindowClickListener = listener;
    }
}
