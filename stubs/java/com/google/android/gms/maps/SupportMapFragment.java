// Stands in for Google Maps' SupportMapFragment: no renderer; its view is a scrolling list of the map's markers.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class SupportMapFragment extends Fragment {

    private final ArrayList<OnMapReadyCallback> pending = new ArrayList<OnMapReadyCallback>();
    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    /** The callback gets the map once this fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            pending.add(callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the library's fragment, which draws a map, this view is only a scrolling vertical
        // list holding one button per added marker.
        LinearLayout markerViews = new LinearLayout(inflater.getContext());
        markerViews.setOrientation(LinearLayout.VERTICAL);
        ScrollView view = new ScrollView(inflater.getContext());
        view.addView(markerViews);
        map = new GoogleMap(markerViews);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pending) {
            callback.onMapReady(map);
        }
        pending.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }
}
