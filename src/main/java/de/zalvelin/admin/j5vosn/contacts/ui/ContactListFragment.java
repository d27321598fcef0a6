/*
 * Renders a contact list from a JSON array that is first read from a local cache keyed by uuid and
 * then fetched again on each resume. onCreateView sets up the RecyclerView, search bar and
 * pull-to-refresh, then shows any cached array. onResume applies the meta settings and starts a
 * JsonFetchTask; its result arrives in onArrayReceived, which falls back to the cache when the
 * result is null. populateList turns the array into item lists, adding category header rows or
 * per-category entries depending on type and template. buildAdapter then picks the list to show,
 * adds placeholder entries when a list is empty, and scrolls past a header image.
 */
package de.zalvelin.admin.j5vosn.contacts.ui;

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

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.app.handler.WindowStyleHandler;
import de.zalvelin.admin.j5vosn.contact.list.ContactListAdapter;
import de.zalvelin.admin.j5vosn.modules.contacts.model.ContactEntry;
import de.zalvelin.admin.j5vosn.uielements.ApptitanIconView;
import de.zalvelin.admin.j5vosn.uielements.ListDividerDecoration;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link ContactListFragment}
 * <p/>
 * renders the list of all the contact datasets. They are shown as a normal list
 * or grouped by category.
 */
public class ContactListFragment extends Fragment implements DataCallback {

    /**
     * The title is compared with category titles when the template is "category".
     */
    private String title;
    /**
     * uuid keys both the cache read and the fetch task, and parameter is passed to the task's
     * execute.
     */
    private String uuid;
    private String parameter;

    private WindowStyleHandler theme;
    private ApptitanApplication app;
    private ImageLoader imageLoader;

    /**
     * A value of 0 takes the branch that builds category rows; any other value only filters
     * entries.
     */
    private int type;

    /**
     * Stays "list" until applyMeta replaces it in onResume. optString yields "" when meta has no
     * template, and "" matches neither "list" nor "category".
     */
    private String template = "list";

    private Handler handler;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;

    private JSONObject itemJson;
    /**
     * items holds all rows, categoryItems one entry per category title, and displayItems whichever
     * of the two the adapter gets as its first list.
     */
    private ArrayList items;
    private ArrayList displayItems;
    private ArrayList categoryItems;

    private FrameLayout searchContainer;
    EditText searchEditText;
    private ApptitanIconView searchButton;
    private SwipeRefreshLayout refreshLayout;
    private String filterString = "";

    /**
     * Set once a fetch has answered; it lets loadCachedItems render an empty list when there is no
     * cache.
     */
    private boolean responseReceived;

    private boolean categoryWasClicked = false;

    /**
     * True when position 0 holds the header-image entry; ScrollRunnable then scrolls to position
     * 1.
     */
    boolean hasHeaderImage = true;

    /**
     * Factory method returns a new instance of the fragment class
     */
    public static ContactListFragment newInstance(String fragTitle, JSONObject itemJsonObject,
                                                  int type, boolean categoryWasClicked) {
        // The JSON object is stored as text, and onCreate parses it back to read uuid and
        // parameter.
        ContactListFragment f = new ContactListFragment();
        Bundle fragArgs = new Bundle();

        fragArgs.putString("fragTitle", fragTitle);
        fragArgs.putString("itemJsonObject", itemJsonObject.toString());
        fragArgs.putInt("type", type);
        fragArgs.putBoolean("categorywasclicked", categoryWasClicked);
        f.setArguments(fragArgs);

        return f;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onConfigurationChanged(android.content
     * .res.Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Message 1 makes ScrollHandler post a ScrollRunnable to the list. The handler is created
        // in onCreateView.
        super.onConfigurationChanged(newConfig);
        // resets the list position after a short delay
        handler.sendEmptyMessageDelayed(1, 100);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        if (getArguments() != null) {
            String jsonObject = getArguments().getString("itemJsonObject");
            try {
                this.itemJson = new JSONObject(jsonObject);
                // optString gives "" when the key is missing, so uuid and parameter are never null
                // once parsing succeeds.
                this.uuid = itemJson.optString("uuid");
                this.parameter = itemJson.optString("parameter");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.title = getArguments().getString("fragTitle");
            this.type = getArguments().getInt("type");
            this.categoryWasClicked = getArguments().getBoolean("categorywasclicked");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstance) {

        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.fragment_module_contact, container, false);

        app = ApptitanApplication.getInstance();
        // Created here, so onConfigurationChanged only works after the view has been created.
        handler = new ScrollHandler(this);

        recyclerView = layout.findViewById(R.id.contact_module_list_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        ListDividerDecoration itemDecoration =
                new ListDividerDecoration(getActivity());
        recyclerView.addItemDecoration(itemDecoration);

        theme = app.getStyleHandler();
        imageLoader = ImageLoader.getInstance();

        // newInstance does not put "filter_string", so with its arguments alone this is null, and
        // buildAdapter then skips filtering.
        this.filterString = getArguments().getString("filter_string");

        bindViews(layout);

        refreshLayout = layout.findViewById(R.id.ptr_layout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // Cached data is shown right away. The network fetch starts later, in onResume().
        LoadingIndicator.show(app.getCurrentActivity());

        // On first creation responseReceived is still false, so with no cache nothing is rendered
        // and the loading indicator stays until the fetch answers.
        loadCachedItems();
        return layout;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();

        String pageTitle = title;
        // A literal "general_category" title is replaced by the localised string.
        if (title.equals("general_category")) {
            pageTitle = getString(R.string.contact_general_categoty);
        }
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(pageTitle);

        try {
            // getJSONObject throws when meta is missing; the exception is caught below, leaving
            // template and the search bar as they were.
            JSONObject meta = itemJson.getJSONObject("meta");
            if (meta != null)
            applyMeta(meta);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fetches on every resume without forcing an update. The result arrives in onArrayReceived.
        fetchItems(false);
    }

    /**
     * Finds and saves views to call reference
     */
    private void bindViews(LinearLayout layout) {
        searchContainer = layout.findViewById(R.id.contact_module_search_container);
        searchEditText = layout.findViewById(R.id.contact_module_search_edittext);
        searchButton = layout.findViewById(R.id.contact_module_search_button);
        setupSearch();
    }

    //-----------------------------------PREPARING SEARCH-------------------------------------------

    /**
     * Reads and applies variables set in the meta object
     */
    private void applyMeta(JSONObject meta) {
        template = meta.optString("template");
        // Search is shown unless meta sets disable_search to true; a missing key counts as false.
        if (!meta.optBoolean("disable_search", false)) {
            searchContainer.setVisibility(View.VISIBLE);
        } else {
            searchContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reads info and prepares the search bar including listeners and colors
     */
    private void setupSearch() {
        // setBackground exists only from API 16 (Jelly Bean), so older devices use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            searchContainer.setBackgroundDrawable(
                    new ColorDrawable(theme.getBarColor()));
        } else {
            searchContainer.setBackground(new ColorDrawable(theme.getBarColor()));
        }

        searchEditText.addTextChangedListener(new FilterTextWatcher(this));

        searchButton.setTextColor(
                app.getResources().getColor(R.color.white));
        searchEditText.setTextColor(app.getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(app.getResources().getColor(R.color.white));
        searchButton.setOnClickListener(new ClearFilterClickListener(this));
    }

    //--------------------------------POPULATING LIST-----------------------------------------------

    private void loadCachedItems() {
        JsonFileReader reader = new JsonFileReader();
        // readArray is keyed by the module uuid.
        JSONArray jsonList = reader.readArray(uuid);
        if (jsonList != null) {
            populateList(jsonList);
        } else if (responseReceived) {
            populateList((JSONArray) null);
        }
    }

    void fetchItems(boolean forceUpdate) {
        // The spinner is stopped by buildAdapter, or by onArrayReceived when the result is null.
        refreshLayout.setRefreshing(true);
        JsonFetchTask task = new JsonFetchTask(app, uuid, forceUpdate);
        task.callback = this;
        task.execute(parameter);
    }

    @Override
    public void onArrayReceived(JSONArray result) {
        // responseReceived is set before the fallback, so a null result with no cache still
        // renders the empty placeholder.
        responseReceived = true;
        if (result != null) {
            populateList(result);
        } else {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            loadCachedItems();
        }
    }

    /**
     * Only array results are used by this list.
     */
    @Override
    public void onObjectReceived(JSONObject result) {}

    private void populateList(JSONArray jsonList) {
        // All three lists are rebuilt on every call, so a fresh result replaces the old rows
        // instead of adding to them.
        items = new ArrayList();
        categoryItems = new ArrayList();
        displayItems = new ArrayList();

        List<String> categoryNames = new ArrayList<>();
        String previousCategory = "";

        JSONObject meta = itemJson.optJSONObject("meta");
        // When meta has header_image.src, meta itself becomes the first entry of both items and
        // categoryItems; optString with a null default returns null when src is absent.
        if (meta != null && meta.optJSONObject("header_image") != null) {
            if (meta.optJSONObject("header_image").optString("src", null) != null) {
            hasHeaderImage = true;

            items.add(new ContactEntry(meta, 1));
            categoryItems.add(new ContactEntry(meta, 1));
            } else {
                hasHeaderImage = false;
            }
        } else {
            hasHeaderImage = false;
        }

        if (jsonList != null) {

            for (int i = 0; i < jsonList.length(); ++i) {
                JSONObject obj = jsonList.optJSONObject(i);
                ContactEntry entry = new ContactEntry(obj, 1);

                // filter: category
                if (type == 0) {
                    // In the list template, a header row built with 2 is inserted whenever the
                    // category title differs from the previous one. Titles A, A, B give: header A,
                    // e1, e2, header B, e3. Non-adjacent entries of the same category each get a
                    // new header.
                    if (template.equals("list") &&
                            obj.optJSONObject("category") != null &&
                            !previousCategory.equals(
                            obj.optJSONObject("category").optString("title"))) {
                        ContactEntry categoryEntry =
                                new ContactEntry(obj, 2);
                        items.add(categoryEntry);
                        previousCategory = obj.optJSONObject("category").optString("title");
                    } else {
                        // In the other case each distinct category title adds one entry built with
                        // 0 to categoryItems.
                        String catName = entry.getCategoryTitle();
                        if (!categoryNames.contains(catName)) {
                            categoryNames.add(catName);
                            ContactEntry categoryItem =
                                    new ContactEntry(obj, 0);
                            categoryItems.add(categoryItem);
                        }
                    }
                    // With type 0, every entry goes into items, whichever branch ran.
                    items.add(entry);
                // filter: category items
                } else if (!template.equals("category") ||
                        (template.equals("category") &&
                        entry.getCategoryTitle().equals(this.title))) {
                    // For other types all entries are kept, unless the template is "category";
                    // then only entries whose category title equals this fragment's title are
                    // kept.
                    items.add(entry);
                }
            }
        }

        buildAdapter();
    }

    private void buildAdapter() {

        if (items == null) {
            items = new ArrayList<>();
        }

        if (categoryItems == null) {
            categoryItems = new ArrayList<>();
        }

        // A category template with categories shows categoryItems; otherwise items is sorted and
        // shown.
        if (template != null && template.equals("category") && !categoryItems.isEmpty()) {
            displayItems = categoryItems;
        } else {
            sortItems(items);
            displayItems = items;
        }

        // A clicked category always shows items, overriding the choice above.
        if (categoryWasClicked) {
            displayItems = items;
        }

        // An empty list gets one entry built from null and 0. items gets one too when it holds
        // nothing or only the header entry.
        if (displayItems.size() == 0) {
            displayItems.add(new ContactEntry(null, 0));
        }
        if (items.size() == 0 || (hasHeaderImage && items.size() == 1)) {
            items.add(new ContactEntry(null, 0));
        }

        // add elements

        ContactListAdapter contactAdapter = new ContactListAdapter(
                app, R.layout.item_module_contact_list, displayItems, items, hasHeaderImage, itemJson);
        recyclerView.setAdapter(contactAdapter);
        // Posted so the initial scroll runs after the new adapter has been laid out.
        recyclerView.post(new InitialScrollTask(this));

        // The search text is reapplied through the adapter's Filter, which requires
        // ContactListAdapter to implement Filterable.
        if (filterString != null && !filterString.equals("")) {
            ((Filterable) recyclerView.getAdapter()).getFilter().filter(filterString);
        }

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Hides the indicator that onCreateView showed.
        LoadingIndicator.hide();
    }

    private void sortItems(ArrayList entries) {
        // Only the "list" template is sorted; the order comes from CategoryWeightComparator.
        if (template.equals("list")) Collections.sort(entries, new CategoryWeightComparator(this));
    }
}
