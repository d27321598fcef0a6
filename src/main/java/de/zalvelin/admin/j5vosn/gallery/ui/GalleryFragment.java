/*
 * Shows one gallery screen, either as a list of entries or as a grid of images, from a JSON array
 * that is read first from a cache keyed by the uuid and then fetched by JsonFetchTask, which calls
 * back into onArrayReceived. Every data path ends in populateItems, which builds the row list (an
 * optional header from "meta", then one GalleryItem per entry), and then in updateViews, which
 * picks the grid or the list and stops both refresh spinners. The listener, handler and runnable
 * classes in this package reach back into the package-visible fields here (layoutManager,
 * hasHeader, galleryItems, images, sharing, fragTitle). onCreate must run before onCreateView,
 * because loadCachedItems needs the uuid taken from the arguments.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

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
import android.widget.GridView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.modules.gallery.adapter.GalleryAdapter;
import de.zalvelin.admin.j5vosn.modules.gallery.adapter.GalleryRecyclerAdapter;
import de.zalvelin.admin.j5vosn.gallery.model.GalleryImage;
import de.zalvelin.admin.j5vosn.gallery.model.GalleryItem;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryFragment extends Fragment implements DataCallback {

	private JSONObject itemJson;
	private String uuid;
	private String parameter;
	private SwipeRefreshLayout listRefresh;
	private SwipeRefreshLayout gridRefresh;
	private GridView gridView;
	RecyclerView galleryList;
	String fragTitle;
	RecyclerView.LayoutManager layoutManager;
	private ApptitanApplication app;
	private Handler handler;
	/**
	 * Rows for the list adapter; index 0 is the header item whenever hasHeader is true.
	 */
	private List items;
	JSONArray images;
	List galleryItems;

	/**
	 * Set by the first fetch callback and never reset; until then a missing cache shows nothing,
	 * and the grid layout can't be chosen.
	 */
	private boolean loaded = false;
	private JSONObject meta;
	boolean hasHeader;
	boolean sharing;

	public static GalleryFragment newInstance(String title, JSONObject json) {
		GalleryFragment fragment = new GalleryFragment();

		Bundle args = new Bundle();
		args.putString("fragTitle", title);
		args.putString("itemJsonObject", json.toString());
		args.putString("fraguuid", json.optString("uuid"));

		// The arguments are read back in onCreate(); the key names here and there must match.
		fragment.setArguments(args);
		return fragment;
	}

	/*
	 * Scrolls the list back to its start position after a configuration change
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The 100 ms delay gives the list time to lay out again before GalleryHandler posts the
		// scroll.
		handler.sendEmptyMessageDelayed(1, 100);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			String itemJSON = getArguments().getString("itemJsonObject");
			try {
				itemJson = new JSONObject(itemJSON);
				uuid = itemJson.optString("uuid");
				parameter = itemJson.optString("parameter");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			fragTitle = getArguments().getString("fragTitle");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		LinearLayout view =
			(LinearLayout) inflater.inflate(R.layout.fragment_module_gallery_list, container, false);

		// The handler is created here rather than in onCreate, so onConfigurationChanged relies on
		// the view having been created.
		app = ApptitanApplication.getInstance();
		handler = new GalleryHandler(this);

		galleryList = view.findViewById(R.id.gallery_module_list_view);
		layoutManager = new LinearLayoutManager(getActivity());

		galleryList.setLayoutManager(layoutManager);

		galleryList.setHasFixedSize(true);

		gridView = view.findViewById(R.id.module_gallery_gridview);

		listRefresh = view.findViewById(R.id.ptr_layout_list);
		listRefresh.setOnRefreshListener(new ListRefreshListener(this));
		gridRefresh = view.findViewById(R.id.ptr_layout_grid);
		gridRefresh.setOnRefreshListener(new GridRefreshListener(this));

		// Hidden again at the end of updateViews, so it stays up until some data or the
		// placeholder has been shown.
		LoadingIndicator.show(app.getCurrentActivity());

		loadCachedItems();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		((MainActivity) getActivity()).getSupportActionBar().setTitle(fragTitle);

		// Runs on every resume, so a fetch follows the cached display each time the screen comes
		// back; swipe refreshes pass true instead.
		refresh(false);
	}

	// Populate array of items to be populated into recycler/list views
	private void populateItems(JSONArray json) {
		items = new ArrayList();

		hasHeader = false;
		sharing = false;
		meta = itemJson.optJSONObject("meta");

		// Any value under "sharing", even false, turns sharing on for every item.
		if (meta != null && meta.opt("sharing") != null) sharing = true;

		if (meta != null && meta.optJSONObject("header_image") != null
			&& meta.optJSONObject("header_image").optString("src") != null) {

			hasHeader = true;
			// The meta object itself becomes the header row.
			items.add(new GalleryItem(meta, sharing));
		}

		if (json != null) {
			for (int i = 0; i < json.length(); i++) {
				JSONObject item = json.optJSONObject(i);

				// A non-object array element gives a GalleryItem with null JSON.
				items.add(new GalleryItem(item, sharing));
			}
		}

		// When there is nothing to show, add an empty placeholder item
		if (items.size() == 0) {
			items.add(new GalleryItem(null, sharing));
		}

		updateViews();
	}

	/**
	 * With no cached array, the placeholder is shown only after a fetch has completed; before that
	 * the views stay as they are and the loading indicator remains.
	 */
	private void loadCachedItems() {
		JSONArray json = new JsonFileReader().readArray(uuid);

		if (json != null) {
			populateItems(json);
		} else if (loaded) {
			populateItems(null);
		}
	}

	/**
	 * Both spinners are started because only one of the two layouts is visible at a time;
	 * updateViews stops them.
	 */
	void refresh(boolean forceReload) {
		listRefresh.setRefreshing(true);
		gridRefresh.setRefreshing(true);

		JsonFetchTask task = new JsonFetchTask(app, uuid, forceReload);
		task.callback = this;
		task.execute(parameter);
	}

	private void updateViews() {
		if (meta != null) {
		}

		// Exactly one row with JSON, after a fetch, switches to the grid of that row's images: a
		// fetched array with one entry and no header goes to the grid, two entries go to the list.
		// A header-only result also has one row, so the meta object's own "images" fill the grid.
		if (items.size() == 1 && ((GalleryItem) items.get(0)).getJson() != null && loaded) {
			// We have an image gallery, so switch to GridView
			listRefresh.setVisibility(View.GONE);
			gridRefresh.setVisibility(View.VISIBLE);

			// Kept in fields because the grid click listener passes images on to the detail screen
			// and indexes galleryItems by the tapped position.
			images = ((GalleryItem) items.get(0)).getJson().optJSONArray("images");
			galleryItems = new ArrayList();
			if (images != null) {
				for (int i = 0; i < images.length(); i++) {
					JSONObject item = images.optJSONObject(i);
					galleryItems.add(new GalleryImage(item, sharing));
				}
			}

			GalleryAdapter adapter =
				new GalleryAdapter(app, R.layout.item_module_gallery_gridview, galleryItems);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new GridItemClickListener(this));

		} else {
			// We have a list based gallery (or an empty gallery), so switch to RecyclerView
			listRefresh.setVisibility(View.VISIBLE);
			gridRefresh.setVisibility(View.GONE);

			GalleryRecyclerAdapter adapter =
				new GalleryRecyclerAdapter(app, R.layout.item_module_gallery_list, items,
					hasHeader, uuid, parameter);

			galleryList.setAdapter(adapter);
			// Posting defers the scroll until the list has handled the new adapter.
			galleryList.post(new ListScrollRunnable(this));

			adapter.notifyDataSetChanged();
		}

		if (listRefresh != null) listRefresh.setRefreshing(false);
		if (gridRefresh != null) gridRefresh.setRefreshing(false);

		LoadingIndicator.hide();
	}

	@Override
	public void onArrayReceived(JSONArray data) {
		// Set before populating so this first result can already take the grid branch.
		loaded = true;
		if (data != null) {
			populateItems(data);
		} else {
			// A failed fetch stops the spinners here and falls back to the cache, or to the
			// placeholder when there is none.
			if (listRefresh != null) listRefresh.setRefreshing(false);
			if (gridRefresh != null) gridRefresh.setRefreshing(false);
			loadCachedItems();
		}
	}

	@Override
	public void onObjectReceived(JSONObject data) {

	}
}
