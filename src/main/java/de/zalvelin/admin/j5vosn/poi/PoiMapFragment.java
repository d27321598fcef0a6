/*
 * Shows places on a Google map and opens a detail screen when a marker's info window is tapped.
 * newInstance sets the list directly and also stores the title and the JSON of the position-1
 * items in the arguments. onCreate parses those back only when the list is null, which happens
 * after the system re-creates the fragment. onResume finds or adds a child SupportMapFragment and
 * asks for the map asynchronously; onMapReady then adds markers, fits the camera and registers the
 * click handler. onPause removes the child map and clears the reference, so each resume builds a
 * fresh map.
 */
package de.zalvelin.admin.j5vosn.poi;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.model.poi.PoiItem;
import de.zalvelin.admin.app.enums.TransactionType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiMapFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

	// Sub-Fragment
	private SupportMapFragment mapFragment;
	/**
	 * Raw list of PoiItem; it is either handed in by newInstance or rebuilt from the arguments in
	 * onCreate.
	 */
	private ArrayList poiList;
	private String title;
	private ApptitanApplication app;
	// Google Map
	private GoogleMap map;

	/**
	 * The title and the JSON of the items at position 1 also go into the argument bundle, so a
	 * re-created fragment can rebuild them.
	 */
	public static PoiMapFragment newInstance(String title, ArrayList poiList) {
		PoiMapFragment fragment = new PoiMapFragment();
		fragment.poiList = poiList;
		fragment.title = title;
		Bundle args = new Bundle();
		ArrayList<String> items = new ArrayList<String>();
		for (PoiItem item : (ArrayList<PoiItem>) poiList) {
			if (item.getPosition() == 1) {
				items.add(item.getJson().toString());
			}
		}
		args.putString("fragTitle", title);
		args.putStringArrayList("poiList", items);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rebuilt items all get position 1, so each one counts as a place; an entry that fails to
		// parse is skipped after its stack trace is printed.
		if (getArguments() != null && poiList == null) {
			title = getArguments().getString("fragTitle");
			poiList = new ArrayList();
			for (String item : getArguments().getStringArrayList("poiList")) {
				try {
					poiList.add(new PoiItem(new JSONObject(item), 1));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public View onCreateView
	
	(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.fragment_module_poi_maps, container, false);
		// Set here because onInfoWindowClick needs it to reach the main activity.
		app = ApptitanApplication.getInstance();
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
		// map is null on the first resume and again after onPause has cleared it, so the map is
		// requested only then.
		if (map == null) {
			FragmentManager fm = getChildFragmentManager();
			mapFragment = (SupportMapFragment) fm
					.findFragmentById(R.id.map);

			// Reuses a child map fragment that is still attached, and otherwise adds a new one in
			// the R.id.map container.
			if (mapFragment == null) {
				mapFragment = SupportMapFragment.newInstance();
				fm.beginTransaction().replace(R.id.map, mapFragment).commit();
			}

			// onMapReady runs later, once the map is available, so markers can't be added here.
			mapFragment.getMapAsync(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clear Map
		SupportMapFragment f = (SupportMapFragment) getChildFragmentManager().findFragmentById(
				R.id.map);
		if (f != null) {
			// Removing the child together with nulling map makes the next onResume attach a new
			// map fragment.
			getChildFragmentManager().beginTransaction().remove(f).commit();
			map = null;
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		// Setup Map
		if (map != null) {
			googleMap.setMyLocationEnabled(true);

			// setup marker location
			LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

			// Only items at position 1 that have both coordinates get a marker; -1 marks a missing
			// value. Without a marker the camera stays where it is.
			boolean hasMarker = false;
			for (PoiItem item : (ArrayList<PoiItem>) poiList) {
				if (item.getPosition() == 1 && item.getLat() != -1
						&& item.getLng() != -1) {
					LatLng latLng = new LatLng(item.getLat(), item.getLng());
					MarkerOptions options = new MarkerOptions();
					options.title(item.getTitle());
					options.snippet(getString(R.string.poimodule_maps_infowindow_snippet));
					options.position(latLng);
					googleMap.addMarker(options);
					boundsBuilder.include(latLng);
					hasMarker = true;
				}
			}
			// move camera with zoom - show all markers
			if (hasMarker) {
				// Fits every marker into view with 100 pixels of padding; for a single marker the
				// bounds shrink to that one point.
				map.moveCamera(CameraUpdateFactory.newLatLngBounds(
						boundsBuilder.build(), 100));
			}

			map.setOnInfoWindowClickListener(this);
		}
	}

	/**
	 * Matches by title, so every place sharing the marker's title opens a detail screen; the
	 * category rows built from a place's JSON are skipped.
	 */
	@Override
	public void onInfoWindowClick(Marker marker) {
		for (PoiItem item : (ArrayList<PoiItem>) poiList) {
			// Each matching item switches to its own detail fragment, so two places with the same
			// title open two screens in a row.
			if (item.getPosition() == 1 && marker.getTitle().equals(item.getTitle())) {
				PoiDetailFragment f = PoiDetailFragment.newInstance(
						item.getTitle(), item);
				// Adds the replace to the back stack, so pressing back returns to the map.
				app.getMainActivity().switchFragment(f, TransactionType.REPLACE_WITH_BACKSTACK);
			}
		}
	}
}
