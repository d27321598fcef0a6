/*
 * Lists points of interest for one module page, either grouped by category or as a flat list, with
 * search, pull-to-refresh and a button that opens the map. The arguments carry the module JSON:
 * its uuid names the cache to read, its parameter is sent with the fetch, and its optional meta
 * object sets the layout template, search visibility and a header entry. onCreateView shows cached
 * data through loadCachedItems, onResume starts a JsonFetchTask, and its onArrayReceived callback
 * rebuilds the lists through buildItems and showItems, which put a new adapter on the RecyclerView
 * each time. Listener classes in this package reach back into package-visible fields such as
 * recyclerView and searchEdit, and PoiListHandler defers work after configuration changes.
 */
package de.zalvelin.admin.j5vosn.poi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melnykov.fab.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.app.handler.WindowStyleHandler;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.poi.list.PoiListAdapter;
import de.zalvelin.admin.j5vosn.model.poi.PoiItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanIconView;
import de.zalvelin.admin.j5vosn.uielements.ListDividerDecoration;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides the ui for all categories (general_category) or category detail pages
 */
public class PoiListFragment extends Fragment implements DataCallback {

    private ApptitanApplication application;
    private ImageLoader imageLoader;
    private Handler handler;

    //Parameters
    private ArrayList items;
    /**
     * After showItems this is the same object as items or categoryItems, not a copy, so adding to
     * it adds to that list.
     */
    private ArrayList visibleItems;
    private ArrayList categoryItems;
    /**
     * Set by buildItems when meta holds a header image with a src, then passed to the adapter.
     */
    boolean hasHeader;
    private JSONObject itemJson;
    private String title;
    private String uuid;
    private String parameter;
    /**
     * 0 groups entries by category; any other value lists the entries themselves, filtered by
     * title under the category template.
     */
    private int type;

    //Views
    private SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private FloatingActionButton mapButton;
    EditText searchEdit;

    //Variables
    private WindowStyleHandler theme;
    /**
     * Stays false until the first fetch answer, so loadCachedItems shows the empty placeholder
     * only after a fetch has finished, not while one is pending.
     */
    private boolean hasLoaded;
    /**
     * "list" remains when meta is absent; applyMeta overwrites it, with "" when meta has no
     * template key, because optString falls back to an empty string.
     */
    private String layoutTemplate = "list";
    private String filterText = "";
    private FrameLayout searchContainer;
    private ApptitanIconView searchButton;

    /**
     * The JSON travels as text and the type as an int so the fragment can be recreated from its
     * arguments alone.
     */
    public static PoiListFragment newInstance(final String categoryTitle, final JSONObject itemJson, final int type) {
        PoiListFragment fragment = new PoiListFragment();
        Bundle args = new Bundle();
        args.putString("fragTitle", categoryTitle);
        args.putString("itemJsonObject", itemJson.toString());
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Message 1 is handled by PoiListHandler after 100 ms, which then posts a ScrollRunnable
        // on the list.
        handler.sendEmptyMessageDelayed(1, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            final String jsonString = getArguments().getString("itemJsonObject");
            try {
                itemJson = new JSONObject(jsonString);
                // optString returns "" for missing keys, so uuid and parameter are non-null after
                // a successful parse and stay null only if the JSON fails.
                uuid = itemJson.optString("uuid");
                parameter = itemJson.optString("parameter");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            title = getArguments().getString("fragTitle");
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_module_poi_list, container, false);
        application = ApptitanApplication.getInstance();
        handler = new PoiListHandler(this);

        //Init layout manager
        recyclerView = rootView.findViewById(R.id.poi_module_list_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        ListDividerDecoration itemDecoration = new ListDividerDecoration(getActivity());
        recyclerView.addItemDecoration(itemDecoration);

        mapButton = rootView.findViewById(R.id.poi_module_map_button);
        int themeColor = application.getStyleHandler().getHighlightColor();
        mapButton.setColorNormal(themeColor);
        mapButton.attachToRecyclerView(recyclerView);

        //Init vars
        theme = application.getStyleHandler();

        //Init ImageLoader
        imageLoader = ImageLoader.getInstance();
        //Check for filter value
        filterText = getArguments().getString("filter_string");

        //Init Search
        bindViews(rootView);

        //Apply layout config
        try {
            // getJSONObject throws when meta is missing; the catch then leaves layoutTemplate at
            // "list" and the search bar as laid out.
            final JSONObject metaObject = itemJson.getJSONObject("meta");
            if (metaObject != null) {
                applyMeta(metaObject);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        //Load items
        refreshLayout = rootView.findViewById(R.id.ptr_layout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        ViewUtils.refresh();
        // Cached data is shown at once. The network fetch starts later in onResume().
        loadCachedItems();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        String pageTitle = title;
        // The internal title "general_category" is shown as "Allgemein" instead.
        if (title.equals("general_category")) {
            pageTitle = "Allgemein";
        }
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(pageTitle);
        // Runs on every resume with forceRefresh false.
        fetchItems(false);
    }

    private void bindViews(final LinearLayout rootView) {
        searchContainer = rootView.findViewById(R.id.poi_module_search_container);
        searchEdit = rootView.findViewById(R.id.poi_module_search_edittext);
        searchButton = rootView.findViewById(R.id.poi_module_search_button);
        setupSearch();
    }

    private void applyMeta(final JSONObject metaObject) {
        layoutTemplate = metaObject.optString("template");
        // Search stays visible unless meta sets disable_search to true.
        final boolean searchMode = !metaObject.optBoolean("disable_search", false);
        if (searchMode) {
            searchContainer.setVisibility(View.VISIBLE);
        } else {
            searchContainer.setVisibility(View.GONE);
        }
    }

    private void setupSearch() {
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            searchContainer.setBackgroundDrawable(new ColorDrawable(theme.getBarColor()));
        } else {
            searchContainer.setBackground(new ColorDrawable(theme.getBarColor()));
        }
        searchEdit.addTextChangedListener(new FilterTextWatcher(this));
        searchButton.setTextColor(application.getResources().getColor(R.color.white));
        searchEdit.setTextColor(application.getResources().getColor(R.color.white));
        searchEdit.setHintTextColor(application.getResources().getColor(R.color.white));
        searchButton.setOnClickListener(new ClearFilterListener(this));
    }

    /**
     * Three outcomes: a cache builds the list; no cache after a finished fetch builds the empty
     * placeholder; no cache before any fetch builds nothing and leaves the list as it was.
     */
    private void loadCachedItems() {
        //Request cached data
        final JSONArray cachedItems = new JsonFileReader().readArray(uuid);
        if (cachedItems != null) {
            //Cached data available
            buildItems(cachedItems);
        } else if (hasLoaded) {
            //No data available
            buildItems(null);
        }
    }

    void fetchItems(final boolean forceRefresh) {
        // The spinner stays on until showItems or the failed-fetch branch of onArrayReceived turns
        // it off.
        refreshLayout.setRefreshing(true);
        final JsonFetchTask load = new JsonFetchTask(application, uuid, forceRefresh);
        // The callback is set before execute so the result reaches onArrayReceived.
        load.callback = this;
        load.execute(parameter);
    }

    @Override
    public void onArrayReceived(JSONArray remoteValues) {
        // Set first so that, if the fetch returned null and there is no cache either,
        // loadCachedItems builds the empty placeholder.
        hasLoaded = true;
        if (remoteValues != null) {
            //Serverdata available
            buildItems(remoteValues);
        } else {
            //Terminate fetching data
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            loadCachedItems();
        }
    }

    @Override
    public void onObjectReceived(JSONObject remoteValues) {

    }

    /**
     * All three lists are created anew on each call, so repeated fetches never append duplicates.
     */
    private void buildItems(final JSONArray jsonItems) {
        //Init vars
        items = new ArrayList();
        categoryItems = new ArrayList();
        visibleItems = new ArrayList();
        final List categories = new ArrayList();

        //Add header item if has header
        hasHeader = false;
        final JSONObject metaObject = itemJson.optJSONObject("meta");
        if (metaObject != null) {
            // Same-looking header entries go into both lists, so the header shows in the list view
            // and the category view alike, when the header image names a src.
            if (metaObject.optJSONObject("header_image") != null && metaObject.optJSONObject("header_image").optString("src", null) != null) {
                hasHeader = true;
                // Two separate PoiItem objects are built from the same meta, one for each list.
                items.add(new PoiItem(metaObject, 1));
                categoryItems.add(new PoiItem(metaObject, 1));
            }
        }

        //Iterate all items if available
        if (jsonItems != null) {
            for (int i = 0; i < jsonItems.length(); ++i) {
                final JSONObject poiItemObject = jsonItems.optJSONObject(i);
                final PoiItem poiListItem = new PoiItem(poiItemObject, 1);
                // For categories A, A, B under the list template, items becomes [header],
                // 2-entry(A), A1, A2, 2-entry(B), B1 and categoryItems [header], start(A),
                // start(B).
                if (type == 0) {
                    final String category = poiListItem.getCategory();
                    if (!categories.contains(category)) {
                        categories.add(category);
                        final PoiItem startItem = new PoiItem(poiItemObject, 0);
                        //Add list item if default layout
                        if (layoutTemplate == null || layoutTemplate.equals("list")) {
                            items.add(new PoiItem(poiItemObject, 2));
                        }
                        categoryItems.add(startItem);
                    }
                    items.add(poiListItem);
                } else if (layoutTemplate != null) {
                    if (layoutTemplate.equals("category")) {
                        //Only add items from own category
                        if (poiListItem.getCategory().equals(title)) {
                            items.add(poiListItem);
                        }
                    } else {
                        //Add items from all categories
                        items.add(poiListItem);
                    }
                }
            }
        }
        //Show filtered items
        showItems();
    }

    private void showItems() {
        // The category view is chosen only under the category template, type 0 and a non-empty
        // categoryItems; a header alone already makes it non-empty.
        if (layoutTemplate != null && layoutTemplate.equals("category") && !categoryItems.isEmpty() && type == 0) {
            visibleItems = categoryItems;
        } else {
            visibleItems = items;
        }

        //Init map button
        mapButton.setVisibility(View.VISIBLE);
        mapButton.setOnClickListener(new MapButtonClickListener(this));

        //Add empty item to show the user the service isn't available
        if (visibleItems.size() == 0) {
            searchContainer.setVisibility(View.GONE);
            visibleItems.add(new PoiItem(null, 0));
            mapButton.setVisibility(View.GONE);
        }

        //Populate star- and listitems
        final PoiListAdapter poiListAdapter = new PoiListAdapter(application, R.layout.item_module_poi_list, visibleItems, items, hasHeader, itemJson);
        recyclerView.setAdapter(poiListAdapter);

        // Posting defers InitialScrollRunnable until the RecyclerView has processed the new
        // adapter.
        recyclerView.post(new InitialScrollRunnable(this));

        //Apply search filter if needed
        if (filterText != null && !filterText.equals("")) {
            ((Filterable) recyclerView.getAdapter()).getFilter().filter(filterText);
        }

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        ViewUtils.refresh();
    }

    /**
     * Open map with category or detail view
     */
    final void openMap() {
        //When using SDK >= 23, check the location permission first
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ((MainActivity) getActivity()).switchFragment(PoiMapFragment.newInstance(title, items), TransactionType.REPLACE_WITH_BACKSTACK);
        } else {
            // From Android 6 only fine location is checked here; when it is already granted the
            // map opens whatever the storage permission state is.
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // When the system asks for a rationale for either permission only a toast appears
                // and nothing is requested; otherwise both permissions are requested with code 9.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(getActivity(), getString(R.string.apptitan_no_permission), Toast.LENGTH_SHORT).show();
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
                }
            }
            //Permissions already granted
            else {
                ((MainActivity) getActivity()).switchFragment(PoiMapFragment.newInstance(title, items), TransactionType.REPLACE_WITH_BACKSTACK);
            }
        }
    }

    /**
     * Handle received permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 9:
                // The map opens only when both permissions were granted; the length check also
                // covers the empty arrays of an interrupted request.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ((MainActivity) getActivity()).switchFragment(PoiMapFragment.newInstance(title, items), TransactionType.REPLACE_WITH_BACKSTACK);
                } else {
                    Toast.makeText(ApptitanApplication.getInstance().getAppContext(), ApptitanApplication.getInstance().getString(R.string.apptitan_no_permission), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
