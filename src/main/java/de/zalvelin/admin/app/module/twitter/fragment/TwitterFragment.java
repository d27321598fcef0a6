/*
 * Shows a Twitter feed module from arguments carrying a title and a JSON config; its uuid keys
 * both the cached array and the fetch task, and its parameter is passed to the fetch. onCreateView
 * builds the list and first tries the cached array, then onResume starts a JsonFetchTask whose
 * result arrives in onArrayReceived. Each successful load rebuilds the whole item list, sets a new
 * adapter, scrolls past the header and stops both loading indicators. hasHeaderImage,
 * layoutManager and recyclerView are shared with the scroll runnables and handler in this package.
 */
package de.zalvelin.admin.app.module.twitter.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.module.twitter.adapter.TwitterItemAdapter;
import de.zalvelin.admin.j5vosn.tweet.Tweet;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwitterFragment extends Fragment implements DataCallback {

    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    private ApptitanApplication app;
    private SwipeRefreshLayout refreshLayout;
    private Handler handler;
    private List items;
    /**
     * Parsed in onCreate and read again whenever the header is checked.
     */
    private JSONObject itemJson;
    private String title;
    private String uuid;
    private String parameter;
    boolean hasHeaderImage;
    /**
     * Set once a fetch has answered, so loadItems can show the empty row instead of waiting when
     * no cache exists.
     */
    private boolean dataLoaded;

    public TwitterFragment() {}

	public static TwitterFragment newInstance(String fragTitle, JSONObject itemJson) {
		TwitterFragment fragment = new TwitterFragment();

		Bundle args = new Bundle();
		args.putString("fragTitle", fragTitle);
        args.putString("itemJsonObject", itemJson.toString());
		fragment.setArguments(args);

		return fragment;
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Message 1 reaches ScrollHandler 100 ms later, which scrolls to the first tweet again
        // after the layout changes.
        handler.sendEmptyMessageDelayed(1, 100);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String jsonString = getArguments().getString("itemJsonObject");
            try {
                // If parsing fails, itemJson stays null and the view creation below will fail on it.
                itemJson = new JSONObject(jsonString);
                uuid = itemJson.optString("uuid");
                parameter = itemJson.optString("parameter");
            } catch (JSONException e) {
                e.printStackTrace();
            }
			title = getArguments().getString("fragTitle");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_module_twitter, container, false);
		app = ApptitanApplication.getInstance();
		handler = new ScrollHandler(this);

		recyclerView = ((RecyclerView) view.findViewById(R.id.twitter_module_list_view));
		layoutManager = new LinearLayoutManager(getActivity());

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);

        // The header settings live in a nested "meta" object.
        JSONObject meta = this.itemJson.optJSONObject("meta");
        // Sets the header flag early so the scroll runnables have a value before the first adapter
        // exists; buildItems sets it again.
        if (meta != null && meta.optJSONObject("header_image") != null) {
            JSONObject headerImageObject = meta.optJSONObject("header_image");
            String headerImageUrl = headerImageObject.optString("src");
            hasHeaderImage = (headerImageUrl != null);
        } else {
            hasHeaderImage = false;
        }

        refreshLayout = view.findViewById(R.id.ptr_layout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // The indicator stays until showItems hides it, which happens only after the fetch when no
        // cached data exists.
        LoadingIndicator.show(app.getCurrentActivity());
		loadItems();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
        // Runs on every resume and needs refreshLayout from onCreateView, so the feed is fetched
        // each time the fragment returns.
        fetchTweets(false);
	}

	private void buildItems(JSONArray jsonArray) {
		// A fresh list each time, so a rebuild replaces the items rather than appending to them.
		items = new ArrayList();

        JSONObject headerMeta = this.itemJson.optJSONObject("meta");
        if (headerMeta != null && headerMeta.optJSONObject("header_image") != null) {
            JSONObject headerImageObject = headerMeta.optJSONObject("header_image");
            String headerImageUrl = headerImageObject.optString("src");
            if (headerImageUrl != null) {
                hasHeaderImage = true;
                // The header entry wraps the meta object itself, which the adapter reads
                // header_image from.
                Tweet headerItem = new Tweet(headerMeta, getActivity());
                items.add(headerItem);
            } else {
                hasHeaderImage = false;
            }
        } else {
            hasHeaderImage = false;
        }

		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Entries follow the header in array order.
                Tweet item = new Tweet(jsonObject, getActivity());
				items.add(item);
			}
		}

        // placeholder item, shown as the empty view
        if (items.size() == 0) {
            Tweet item = new Tweet(null, getActivity());
            items.add(item);
        }
		showItems();
	}

	private void loadItems() {
        JsonFileReader reader = new JsonFileReader();
        JSONArray jsonArray = reader.readArray(uuid);

		// With no cache and no fetch answered yet, nothing is built and the loading indicator
		// keeps showing.
		if (jsonArray != null) {
			buildItems(jsonArray);
        } else if (dataLoaded) {
            buildItems(null);
        }
    }

    void fetchTweets(boolean fromPTR) {
        // The spinner is stopped by showItems, or by onArrayReceived when no array arrives.
        refreshLayout.setRefreshing(true);
        JsonFetchTask task = new JsonFetchTask(app, uuid, fromPTR);
        task.callback = this;
        task.execute(new String[] {parameter});
    }

	private void showItems() {
        // A new adapter for each load resets the list; the adapter copies items.
        TwitterItemAdapter adapter = new TwitterItemAdapter(app, R.layout.item_module_twitter_list, items, hasHeaderImage);

        recyclerView.setAdapter(adapter);
        recyclerView.post(new InitialScrollRunnable(this));

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        LoadingIndicator.hide();
	}

	@Override
	public void onArrayReceived(JSONArray jsonArray) {
        // Marked before the fallback so that loadItems builds the empty row when the cache is
        // missing too.
        dataLoaded = true;
		if (jsonArray != null) {
			buildItems(jsonArray);
        } else {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            loadItems();
        }
    }

	@Override
	public void onObjectReceived(JSONObject jsonObject) {}
}
