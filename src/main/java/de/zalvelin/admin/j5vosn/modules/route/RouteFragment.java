/*
 * Shows one route: a header image from the passed item's meta, name and address text, a static map
 * image, and a navigate button that asks before opening a map app. The item JSON travels through
 * the arguments bundle, and onCreate parses it for uuid and parameter. onCreateView shows a
 * loading indicator and draws any locally read copy through loadRoute. onResume and
 * swipe-to-refresh start a JsonFetchTask, whose onObjectReceived draws the server object or falls
 * back to the local copy. showRoute is where the refresh spinner stops and the indicator is
 * hidden.
 */
package de.zalvelin.admin.j5vosn.modules.route;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnykov.fab.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteFragment extends Fragment implements DataCallback {

    private SwipeRefreshLayout rootView;
    private ApptitanImageView headerImage;
    private ApptitanImageView mapImage;
    private FloatingActionButton navigateButton;
    private ApptitanApplication application;
    private ImageLoader imageLoader;
    private SwipeRefreshLayout refreshLayout;
    private String uuid;
    private String parameter;
    private String fragTitle;
    private JSONObject routeJson;
    private ApptitanTextView titleView;
    private ApptitanTextView addressView;
    /**
     * Package-private so OpenMapListener can build its geo link; -1 marks a missing coordinate.
     */
    double lat;
    double lng;
    /**
     * Set on the first server callback; until then, loadRoute leaves the indicator up when no
     * local copy exists.
     */
    private boolean loadedFromServer;

    /**
     * The item is stored as its JSON string in the bundle; onCreate parses it back.
     */
    public static RouteFragment newInstance(String fragTitle, JSONObject item) {


        RouteFragment frag = new RouteFragment();
        Bundle bundle = new Bundle();

        bundle.putString("fragTitle", fragTitle);
        bundle.putString("itemJsonObject", item.toString());
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fragTitle = getArguments().getString("fragTitle");
            String jsonObject = getArguments().getString("itemJsonObject");
            try {
                // On a parse error, routeJson, uuid and parameter stay null.
                routeJson = new JSONObject(jsonObject);
                uuid = routeJson.optString("uuid");
                parameter = routeJson.optString("parameter");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = (SwipeRefreshLayout) inflater.inflate(R.layout.fragment_module_route, container, false);
        application = ApptitanApplication.getInstance();
        imageLoader = ImageLoader.getInstance();
        refreshLayout = rootView.findViewById(R.id.ptr_layout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Shown before loadRoute; showRoute hides it, either right away from a local copy or later
        // from the server callback.
        LoadingIndicator.show(application.getCurrentActivity());
        // Must run before loadRoute, since showRoute writes into these views.
        initViews();
        loadRoute();
        try {
            // getJSONObject throws when meta is missing or not an object; the exception is caught
            // below and the header image stays unloaded.
            JSONObject metaData = routeJson.getJSONObject("meta");
            if (metaData != null) {
                showHeaderImage(metaData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rootView;

    }

    private void initViews() {
        headerImage = rootView.findViewById(R.id.route_detail_header_image);
        mapImage = rootView.findViewById(R.id.route_map_image);
        titleView = rootView.findViewById(R.id.route_title);
        addressView = rootView.findViewById(R.id.route_address);
        navigateButton = rootView.findViewById(R.id.route_navigate_button);
    }

    private void showHeaderImage(JSONObject metaData) {
        JSONObject headerImageJson = metaData.optJSONObject("header_image");
        if (headerImageJson != null) {
            String headerImageSrc = headerImageJson.optString("src", null);
            if (headerImageSrc != null)
                headerImage.loadImage(imageLoader, headerImageSrc, ImageScaleMode.SCALE_TO_WIDTH);
        }
    }

    private void showRoute(JSONObject routeJsonObject) {
        if (routeJsonObject != null) {

            // Missing coordinates become -1, which skips the map below, but the navigate button
            // still gets its listener.
            lat = routeJsonObject.optDouble("lat", -1);
            lng = routeJsonObject.optDouble("lng", -1);
            int zoom = routeJsonObject.optInt("zoom", 14);
            String name = routeJsonObject.optString("name", getString(R.string.route_title_placeholder));
            titleView.setText(name);
            // Street goes on its own line, then zip and city joined by a space. For example,
            // street "Main St 1", zip "12345" and city "Town" give "Main St 1\r\n12345 Town", and
            // a city alone gives "Town".
            String route_address = "";
            if (routeJsonObject.optString("street", null) != null) {
                route_address += routeJsonObject.optString("street", null) + "\r\n";
            }
            if (routeJsonObject.optString("zip_code", null) != null && routeJsonObject.optString("city", null) != null) {
                route_address += routeJsonObject.optString("zip_code", null) + " " + routeJsonObject.optString("city", null);
            } else if (routeJsonObject.optString("zip_code", null) != null) {
                route_address += routeJsonObject.optString("zip_code", null);
            } else if (routeJsonObject.optString("city", null) != null) {
                route_address += routeJsonObject.optString("city", null);
            }

            addressView.setText(route_address);
            if (lat != -1 && lng != -1) {
                // Centers the map on the point and puts a red marker there, at the zoom read above
                // (default 14).
                String mapRequest = "http://maps.google.com/maps/api/staticmap?center=" + lat + "," + lng + "&zoom=" + zoom + "&size=512x300&scale=2&sensor=false%22&markers=color:red|" + lat + "," + lng;

                mapImage.loadImage(imageLoader, mapRequest, ImageScaleMode.EXTERNAL);
                // The map view is made visible only when both coordinates are present.
                mapImage.setVisibility(View.VISIBLE);
            }


            int color = application.getStyleHandler()
                    .getHighlightColor();

            navigateButton.setColorNormal(color);
            navigateButton.setOnClickListener(new MapClickListener(this));
        }

        // Runs even for a null object, so every showRoute call ends the spinner and the indicator.
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);

        LoadingIndicator.hide();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).getSupportActionBar().setTitle(fragTitle);

        // Starts an unforced fetch on every resume; the title set above needs the host to be a
        // MainActivity.
        refresh(false);
    }

    private void loadRoute() {
        JSONObject route = new JsonFileReader().readObject(uuid);
        if (route != null) {
            showRoute(route);
        } else if (loadedFromServer) {
            showRoute(null);
        }
    }

    void refresh(boolean forceRefresh) {
        // Each call makes a new JsonFetchTask with this fragment as callback and passes parameter
        // to execute. forceRefresh is true from a swipe and false from onResume.
        refreshLayout.setRefreshing(true);
        JsonFetchTask jsonTask = new JsonFetchTask(application, uuid, forceRefresh);
        jsonTask.callback = this;
        jsonTask.execute(parameter);
    }

    @Override
    public void onArrayReceived(JSONArray routesJson) {

    }

    @Override
    public void onObjectReceived(JSONObject routeJson) {
        // Set before branching so that the fallback loadRoute can call showRoute(null) when
        // nothing is stored locally.
        loadedFromServer = true;
        if (routeJson != null) {
            showRoute(routeJson);
        } else {
            // A null server result falls back to the locally read copy.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            loadRoute();
        }
    }

}
