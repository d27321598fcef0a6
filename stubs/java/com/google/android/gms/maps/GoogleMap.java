// Stands in for Google Maps' GoogleMap without a renderer: it shows each marker as a button with its title.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }

    private final LinearLayout markerViews;
    private OnInfoWindowClickListener infoWindowClickListener;

    GoogleMap(LinearLayout markerViews) {
        this.markerViews = markerViews;
    }

    /**
     * Does nothing in this stub; the library shows the my-location layer and needs location
     * permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** Tapping the marker's button stands for tapping its info window. */
    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        Button view = new Button(markerViews.getContext());
        view.setText(marker.getTitle());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        markerViews.addView(view);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }
}
