/*
 * Lists FAQ entries in a RecyclerView with pull-to-refresh and an optional search bar. onCreate
 * reads uuid, parameter and type from the JSON argument; onCreateView sets up the views, applies
 * the meta block and, through loadItems, shows any copy JsonFileReader holds for the uuid.
 * onResume starts a JsonFetchTask, whose onArrayReceived callback rebuilds the list from fresh
 * data or falls back to the stored copy. buildLists turns the array into Articles and sorts them,
 * and updateAdapter hands the result to a new FaqAdapter and reapplies any saved search text kept
 * under filter_string in the arguments.
 */
package de.zalvelin.admin.j5vosn.faq.ui;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutManager;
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
import de.zalvelin.admin.j5vosn.faq.FaqAdapter;
import de.zalvelin.admin.j5vosn.news.Article;
import de.zalvelin.admin.j5vosn.uielements.ApptitanIconView;
import de.zalvelin.admin.j5vosn.uielements.ListDividerDecoration;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqListFragment extends Fragment implements DataCallback {

    private ApptitanApplication application;
    private WindowStyleHandler theme;

    /**
     * When this is 0, buildLists inserts category separator rows; with any other value it only
     * lists the entries.
     */
    private int type;
    private String uuid;
    private String parameter;
    private JSONObject itemJson;
    private String fragTitle;

    private ImageLoader imageLoader;

    private FrameLayout searchContainer;
    EditText searchEdit;
    private ApptitanIconView searchButton;

    private SwipeRefreshLayout refreshLayout;
    RecyclerView listView;
    LayoutManager layoutManager;
    boolean hasHeaderImage;
    private Handler handler;

    /**
     * Holds one Article per distinct category title, in the order first met; it is shown only in
     * category mode.
     */
    private ArrayList categoryItems;
    /**
     * Holds every entry, plus the separator rows when type is 0; it is also passed to FaqAdapter
     * next to displayedItems.
     */
    private ArrayList allItems;
    /**
     * Refers to categoryItems or allItems rather than a copy, so adding the empty placeholder also
     * adds it to that list.
     */
    private ArrayList displayedItems;
    /**
     * applyMeta sets this back to list; only the value category changes what buildLists and
     * updateAdapter do.
     */
    private String viewMode = "list";
    /**
     * Becomes true once the first fetch has answered; before that, loadItems leaves the list alone
     * when no stored copy exists.
     */
    private boolean loaded;
    private String filterString = "";

    public static FaqListFragment newInstance(String title, JSONObject json, int type) {
        FaqListFragment listFragment = new FaqListFragment();
        Bundle args = new Bundle();
        args.putString("fragTitle", title);
        args.putString("itemJsonObject", json.toString());
        args.putInt("type", type);
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // FaqListHandler handles message 1 by scrolling back to the first content row; the 100 ms
        // delay gives the new configuration time to lay out.
        handler.sendEmptyMessageDelayed(1, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String jsonString = getArguments().getString("itemJsonObject");
            try {
                itemJson = new JSONObject(jsonString);
                // optString gives an empty string, not null, when the key is missing.
                uuid = itemJson.optString("uuid");
                parameter = itemJson.optString("parameter");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            fragTitle = getArguments().getString("fragTitle");
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_module_faq, container, false);

        application = ApptitanApplication.getInstance();
        // The handler is only created here, so onConfigurationChanged needs the view to have been
        // created first.
        handler = new FaqListHandler(this);

        listView = layout.findViewById(R.id.faq_module_list_view);
        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(true);

        ListDividerDecoration dividerDecoration = new ListDividerDecoration(getActivity());
        listView.addItemDecoration(dividerDecoration);

        theme = application.getStyleHandler();
        imageLoader = ImageLoader.getInstance();

        // Restores search text that an earlier view saved into the arguments; it is null when none
        // was saved, and updateAdapter allows for that.
        filterString = getArguments().getString("filter_string");
        bindSearchViews(layout);

        try {
            JSONObject meta = itemJson.getJSONObject("meta");
            if (meta != null) {
                applyMeta(meta);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached when the argument has no meta object; search is then shown by default.
            setSearchVisible(true);
        }

        refreshLayout = layout.findViewById(R.id.ptr_layout);
        refreshLayout.setOnRefreshListener(new FaqListRefreshListener(this));
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }

        // Shows the stored copy right away; onResume then fetches fresh data to replace it.
        loadItems();

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(fragTitle);
        // Each resume fetches with force false, while pull-to-refresh passes true through
        // FaqListRefreshListener.
        fetchFaqs(false);
    }

    private void bindSearchViews(LinearLayout layout) {
        searchContainer = layout.findViewById(R.id.faq_module_search_container);
        searchEdit = layout.findViewById(R.id.faq_module_search_edittext);
        searchButton = layout.findViewById(R.id.faq_module_search_button);
    }

    private void applyMeta(JSONObject meta) {
        this.viewMode = "list";

        // A missing disable_search flag counts as false, so search is shown.
        setSearchVisible(!meta.optBoolean("disable_search", false));

        JSONObject imageObject = meta.optJSONObject("header_image");
        if (imageObject != null) {
            // FaqAdapter shows the image in its header row.
            this.hasHeaderImage = true;
        } else {
            this.hasHeaderImage = false;
        }
    }

    private void setSearchVisible(boolean visible) {
        if (visible) {
            searchContainer.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                searchContainer.setBackgroundDrawable(new ColorDrawable(this.theme.getBarColor()));
            } else {
                searchContainer.setBackground(new ColorDrawable(this.theme.getBarColor()));
            }
            searchEdit.addTextChangedListener(new FaqSearchWatcher(this));

        } else {
            searchContainer.setVisibility(View.GONE);
        }

        // The colors and the clear listener are applied whether search is shown or hidden.
        searchButton.setTextColor(application.getResources().getColor(R.color.white));
        searchEdit.setTextColor(application.getResources().getColor(R.color.white));
        searchEdit.setHintTextColor(application.getResources().getColor(R.color.white));
        searchButton.setOnClickListener(new FaqSearchClearListener(this));
    }

    private void loadItems() {
        JsonFileReader fileReader = new JsonFileReader();
        // Reads the locally held array for this module's uuid; null means none is held.
        JSONArray json = fileReader.readArray(uuid);
        if (json != null) {
            buildLists(json);
        } else {
            // Before any fetch has answered, a missing copy leaves the list unchanged and the
            // spinner running; after that, it builds an empty list, which updateAdapter fills with
            // a placeholder row.
            if (loaded) {
                buildLists(null);
            }
        }
    }

    void fetchFaqs(boolean force) {
        refreshLayout.setRefreshing(true);
        // JsonFetchTask reports back through onArrayReceived on this fragment, since the callback
        // is set to this.
        JsonFetchTask fetchTask = new JsonFetchTask(this.application, uuid, force);
        fetchTask.callback = this;
        fetchTask.execute(parameter);
    }

    @Override
    public void onObjectReceived(JSONObject meta) {
    }

    @Override
    public void onArrayReceived(JSONArray json) {
        loaded = true;

        if (json != null) {
            this.buildLists(json);
        } else {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            // A null answer falls back to the stored copy; because loaded is now true, a missing
            // copy still ends in an empty list with its placeholder.
            loadItems();
        }
    }

    /**
     * One comparator sorts both allItems and categoryItems by title.
     */
    Comparator comparator = new FaqItemComparator(this);

    private void buildLists(JSONArray jsonArray) {
        allItems = new ArrayList();
        categoryItems = new ArrayList();
        displayedItems = new ArrayList();

        Article article;

        if (jsonArray != null) {

            List categories = new ArrayList<>();
            String categoryTitle = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject articleJson = jsonArray.optJSONObject(i);

                // Regular entries are built with 1; separator rows use 2, and category entries and
                // the empty placeholder use 0.
                article = new Article(articleJson, 1);
                // Gives an item without category an empty one before it is sorted into the lists
                try {
                    // A missing category title reads as the current one, so such an item gets no
                    // separator row of its own.
                    if (articleJson.optJSONObject("category") == null) {
                        articleJson.put("category", new JSONObject());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(type == 0) {
                    // Before sorting, category titles A, A, B give a separator for A, the first A
                    // item, the second A item, a separator for B, then the B item; the second A
                    // item takes the else branch, which records category A once in categoryItems.
                    if (viewMode.equals("list") && !categoryTitle.equals(articleJson.optJSONObject("category").optString("title", categoryTitle))) {
                        Article categoryExtraItem = new Article(articleJson, 2);
                        allItems.add(categoryExtraItem);
                        categoryTitle = articleJson.optJSONObject("category").optString("title");
                    } else {
                        String tmpCategoryTitle = article.getCategoryTitle();
                        if (!categories.contains(tmpCategoryTitle)) {
                            categories.add(tmpCategoryTitle);
                            Article categoryItem = new Article(articleJson, 0);
                            categoryItems.add(categoryItem);
                        }
                    }
                    allItems.add(article);
                } else {
                    // For any type other than 0 in category mode, only entries whose category
                    // title matches this screen's title are kept.
                    if(viewMode.equals("category") && !article.getCategoryTitle().equals(fragTitle)) {
                        continue;
                    }
                    allItems.add(article);
                }
            }
        }

        // Sorting happens after the separators are added, so the final order follows the
        // comparator rather than the order in the array.
        Collections.sort(allItems, comparator);
        Collections.sort(categoryItems, comparator);
        updateAdapter();
    }

    private void updateAdapter() {
        // Category view is used only if at least one category was collected; otherwise all items
        // are shown.
        if (viewMode != null && viewMode.equals("category") && !categoryItems.isEmpty()) {
            displayedItems = categoryItems;
        } else {
            displayedItems = allItems;
        }

        if (displayedItems.size() == 0) {
            // An empty list gets one Article built from null, so the adapter still has a row to
            // draw.
            displayedItems.add(new Article(null, 0));
        }

        // A new adapter is built on every rebuild, which is why the filter text must be reapplied
        // below.
        FaqAdapter faqAdapter = new FaqAdapter(application, R.layout.item_module_faq_list, displayedItems, allItems, hasHeaderImage, itemJson);
        listView.setAdapter(faqAdapter);

        // Posting waits until the list has laid out the new adapter; the runnable skips row 0 when
        // it holds the header image.
        listView.post(new FaqListPostRunnable(this));

        // Reapplies any saved search text to the freshly built adapter.
        if (filterString != null && !filterString.equals("")) {
            ((Filterable) listView.getAdapter()).getFilter().filter(filterString);
        }
        // With fewer than two rows the search bar is hidden, and this count includes separator
        // rows and the placeholder.
        if (displayedItems.size() < 2) {
            setSearchVisible(false);
        }

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
