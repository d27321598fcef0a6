/*
 * Shows a news module as a pull-to-refresh list. The module JSON in the arguments supplies a uuid,
 * a fetch parameter and a meta object; onResume starts a JsonFetchTask whose result arrives in
 * onArrayReceived, and a null result falls back to the array JsonFileReader reads for the uuid.
 * populateItems turns the array into Publication rows, prepending meta as a header row when it has
 * a header image, and bindAdapter picks the row layout from meta, builds a new NewsAdapter and
 * scrolls past the header. When the activity's intent names a news item uuid, the first local load
 * is skipped and that item's detail screen opens as soon as it appears in a list.
 */
package de.zalvelin.admin.j5vosn.news.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.news.adapter.NewsAdapter;
import de.zalvelin.admin.j5vosn.publication.Publication;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListFragment extends Fragment implements DataCallback {

    private JSONObject newsJson;
    private String title;
    private String uuid;
    private String parameter;
    private ApptitanApplication app;

    /**
     * Raw list of Publication objects handed to NewsAdapter; rebuilt by each populateItems call
     * and possibly ending in a null-JSON placeholder row.
     */
    private List items;

    private JSONObject meta;

    /**
     * Package-private so that NewsHandler and the scroll runnables in this package can reach the
     * list and its layout manager.
     */
    RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefresh;

    private Handler handler;

    /**
     * Set once any fetch result arrives; until then a missing local file leaves the list
     * unpopulated instead of showing the empty view.
     */
    private boolean loaded;
    /**
     * True when position 0 holds the header row; the scroll runnables read it to pick the first
     * news row.
     */
    boolean hasHeader;

    private boolean showPreview;

    /**
     * Uuid from the intent's newsitemUuid extra; while openSpecificItem is true, each binding
     * searches the list for it and opens its detail screen on a match.
     */
    private String pendingItemUuid = null;
    private boolean openSpecificItem = false;

    public static NewsListFragment newInstance(String fragTitle, JSONObject jsonObject) {
        NewsListFragment f = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragTitle", fragTitle);
        bundle.putString("itemJsonObject", jsonObject.toString());
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Message 1 makes NewsHandler scroll back to the first news row 100 ms after the change;
        // handler exists only once onCreateView has run.
        handler.sendEmptyMessageDelayed(1, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String jsonString = getArguments().getString("itemJsonObject");
            try {
                newsJson = new JSONObject(jsonString);
                // uuid keys both the local file and the fetch task; parameter is passed to the
                // task's execute call.
                uuid = newsJson.optString("uuid");
                parameter = newsJson.optString("parameter");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            title = getArguments().getString("fragTitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout v = (LinearLayout)inflater.inflate(R.layout.fragment_module_news, container, false);
        app = ApptitanApplication.getInstance();

        handler = new NewsHandler(this);

        recyclerView = v.findViewById(R.id.news_module_list_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        swipeRefresh = v.findViewById(R.id.ptr_layout);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        // The indicator stays visible until bindAdapter hides it.
        LoadingIndicator.show(app.getMainActivity());

        pendingItemUuid = app.getMainActivity().getIntent().getStringExtra("newsitemUuid");
        Log.e("onCreate", "pushItemUuid: " + pendingItemUuid);
        // With a pending item the local file is not read here; the forced fetch in onResume
        // supplies the list instead.
        if (pendingItemUuid != null) {
            openSpecificItem = true;
        }
        Log.e("onCreate", "openSpecifivNewsItem: " + openSpecificItem);
        if (!openSpecificItem) {
            loadItems();
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity mainActivity = (MainActivity)getActivity();
        mainActivity.getSupportActionBar().setTitle(title);
        // Fetches on every resume; the reload is forced only while a specific item is waiting to
        // be opened.
        fetchNews(openSpecificItem);
    }

    private void populateItems(JSONArray itemJsonArray) {
        // A fresh list on each call, so earlier header and placeholder rows are dropped.
        items = new ArrayList();

        meta = newsJson.optJSONObject("meta");
        // meta becomes the header row's Publication only if it has a header_image object, whose
        // src NewsAdapter loads later.
        if (meta !=null && meta.optJSONObject("header_image") != null) {
            if (meta.optJSONObject("header_image").optString("src") != null) {
                hasHeader = true;
                items.add(new Publication(meta));
            } else {
                hasHeader = false;
            }
        } else {
            hasHeader = false;
        }

        // Entries that are not JSON objects are skipped; a null array leaves only the header, if
        // any, which bindAdapter then pads with a placeholder.
        if (itemJsonArray != null) {
            for (int i = 0; i < itemJsonArray.length(); i++) {
                JSONObject json = itemJsonArray.optJSONObject(i);
                if (json != null) {
                    items.add(new Publication(json));
                }
            }
        }
        bindAdapter();
    }

    private void loadItems() {
        // Reads the array stored locally under the module uuid.
        JSONArray itemJsonArray = new JsonFileReader().readArray(uuid);
        if (itemJsonArray != null) {
            populateItems(itemJsonArray);
        } else {
            // A missing local file shows the empty state only after a fetch has completed; before
            // that the list is left as it is.
            if (loaded) {
                populateItems(null);
            }
        }
    }

    void fetchNews(boolean forceReload) {
        // The spinner is stopped in bindAdapter or when the fetch returns null.
        swipeRefresh.setRefreshing(true);
        JsonFetchTask task = new JsonFetchTask(app, uuid, forceReload);
        // The task reports back through onArrayReceived on this fragment.
        task.callback = this;
        task.execute(parameter);
    }

    private void bindAdapter() {
        // Template names in meta map to row layouts, and any other or missing template keeps the
        // default; "big_item", for example, selects the layout for which NewsAdapter scales images
        // to full width.
        int layoutResId = R.layout.item_module_news_list_default;
        if (meta != null) {
            String template = meta.optString("template");
            if (template != null) {
                if (template.equals("big_item")) {
                    layoutResId = R.layout.item_module_news_list_big_item;
                } else if (template.equals("default_no_date")) {
                    layoutResId = R.layout.item_module_news_list_no_date;
                } else if (template.equals("default_date_as_title")) {
                    layoutResId = R.layout.item_module_news_list_date_headline;
                }
            }
            // Previews are shown unless meta sets show_preview_text to false; without meta the
            // field keeps its previous value.
            showPreview = meta.optBoolean("show_preview_text", true);
        }

        // placeholder row so the empty view is shown
        if (items.size()==0 || hasHeader && items.size()==1) {
            items.add(new Publication(null));
        }

        // A new adapter is created and set on every binding; the posted ScrollRunnable then moves
        // to the first news row on a later pass of the main thread's queue.
        adapter = new NewsAdapter(app, items, layoutResId, hasHeader, showPreview);
        recyclerView.setAdapter(adapter);

        recyclerView.post(new ScrollRunnable(this));
        if (swipeRefresh!=null) {
            swipeRefresh.setRefreshing(false);
        }

        Log.e("setData", "openSpecifivNewsItem: " + openSpecificItem);
        if (openSpecificItem) {
            Publication pushItem = null;
            // The placeholder has null JSON and is skipped; if several items share the uuid, the
            // last one wins.
            for (Publication item : (List<Publication>) items) {
                if (item.getJson() != null && item.getUuid().equals(pendingItemUuid)) {
                    pushItem = item;
                }
            }
            Log.e("setData", "pushItem: " + pushItem);
            // Clearing both flags and the intent extras stops a later binding or a recreated
            // fragment from opening the same item again.
            if (pushItem != null) {
                pendingItemUuid = null;
                openSpecificItem = false;
                app.getMainActivity().getIntent().removeExtra("moduleUuid");
                app.getMainActivity().getIntent().removeExtra("newsitemUuid");
                Log.e("setData", "pushItemUuid: " + pendingItemUuid);
                Log.e("setData", "openSpecifivNewsItem: " + openSpecificItem);
                Log.e("setData", "getStringExtra(\"newsitemUuid\"): " + app.getMainActivity().getIntent().getStringExtra("newsitemUuid"));
                NewsDetailFragment fragment = NewsDetailFragment.newInstance(pushItem.getTitle(), pushItem.getJson());
                ApptitanApplication.getInstance().getMainActivity().switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);
            }
        }

        LoadingIndicator.hide();
    }

    @Override
    public void onArrayReceived(JSONArray data) {
        // Set first so that loadItems may show the empty state when it finds no local file.
        loaded = true;
        if (data != null) {
            populateItems(data);
        } else {
            // A null fetch result stops the spinner and falls back to the locally stored array.
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            loadItems();
        }
    }

    @Override
    public void onObjectReceived(JSONObject item) {
    }

}
