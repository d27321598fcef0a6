/*
 * Shows a module's PDF entries in a RecyclerView, first from a cached JSON array keyed by the
 * module uuid and then from a network fetch started on every resume and on each pull-to-refresh.
 * Fetch results arrive in onArrayReceived, which rebuilds the rows or falls back to the cache.
 * buildItems turns the meta data and the array into rows, and showItems hands those rows to a new
 * adapter. The scroll tasks and the handler in this package read hasHeader and layoutManager, so
 * they can skip the header row after each rebuild or configuration change.
 */
package de.zalvelin.admin.j5vosn.pdf.module;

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
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.pdflist.PdfListAdapter;
import de.zalvelin.admin.j5vosn.pdf.item.PdfModuleItem;
import de.zalvelin.admin.j5vosn.uielements.ListDividerDecoration;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PdfModuleFragment extends Fragment implements DataCallback
{
	/**
	 * Parsed from the arguments in onCreate; it stays null if the stored string fails to parse.
	 */
	private JSONObject itemJson;
	/**
	 * Key for both the cache read and the fetch task.
	 */
	private String uuid;
	/**
	 * Sent as the only argument of each fetch.
	 */
	private String parameter;
	private String title;
	private List items;
	RecyclerView recyclerView;
	RecyclerView.LayoutManager layoutManager;
	private ApptitanApplication app;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Set once any fetch has answered; it lets loadFromCache show an empty list instead of waiting
	 * when there is no cache.
	 */
	private boolean dataLoaded;
	private Handler handler;
	/**
	 * True when the module meta holds a sharing key; every row gets this value.
	 */
	private boolean hasSharing;
	/**
	 * True when row 0 is the header image; the scroll tasks read it to pick their target row.
	 */
	boolean hasHeader;

	/**
	 * Stores the item JSON as a string in the arguments bundle, because a Bundle cannot hold a
	 * JSONObject; onCreate parses it back.
	 */
	public static PdfModuleFragment newInstance(String fragTitle, JSONObject itemJson)
	{
		PdfModuleFragment fragment = new PdfModuleFragment();
		Bundle bun = new Bundle();
		bun.putString("fragTitle", fragTitle);
		bun.putString("itemJsonObject", itemJson.toString());
		fragment.setArguments(bun);
		return fragment;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// restore the scroll position once the list has been laid out again
		handler.sendEmptyMessageDelayed(1, 100);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			String jsonString = getArguments().getString("itemJsonObject");

			try {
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.fragment_module_pdf, container, false);

		// Created here, so the delayed message from onConfigurationChanged has a handler to go to.
		handler = new PdfModuleHandler(this);

		recyclerView = layout.findViewById(R.id.pdf_module_list_view);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		ListDividerDecoration divider = new ListDividerDecoration(getActivity());
		recyclerView.addItemDecoration(divider);

		app = ApptitanApplication.getInstance();

		refreshLayout = layout.findViewById(R.id.ptr_layout);
		refreshLayout.setOnRefreshListener(new PdfRefreshListener(this));

		// The indicator stays up until showItems runs. When there is no cache, that only happens
		// after the first fetch answers.
		LoadingIndicator.show(app.getCurrentActivity());
		loadFromCache();

		return layout;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
		// Every resume starts a non-forced fetch; pull-to-refresh uses the forced one.
		startFetch(false);
	}

	/**
	 * Rebuilds the row list from scratch: an optional header row made from the meta object itself,
	 * then one row per array element. Example: a meta with header_image.src and an array of 3
	 * gives 4 rows and sets hasHeader to true; without src the header row is left out.
	 */
	private void buildItems(JSONArray responseArray)
	{
		items = new ArrayList();
		hasHeader = false;
		hasSharing = false;
		JSONObject metaObj = itemJson.optJSONObject("meta");

		if (metaObj != null) {
			// Any value under the sharing key, whatever it is, turns sharing on for every row.
			if (metaObj.opt("sharing") != null) {
				hasSharing = true;
			}

			Object headerImgObj = metaObj.optJSONObject("header_image");

			if (headerImgObj != null) {
				// The null default makes a header_image without src count as no header.
				String headerImgSrc = metaObj.optJSONObject("header_image").optString("src", null);

				if (headerImgSrc != null) {
					items.add(new PdfModuleItem(metaObj, hasSharing));
					hasHeader = true;
				}
			}
		}

		if (responseArray != null) {
			for (int i = 0; i < responseArray.length(); i++) {
				// optJSONObject gives null for an element that is not an object, and that element
				// becomes a row with null JSON.
				JSONObject item = responseArray.optJSONObject(i);
				items.add(new PdfModuleItem(item, hasSharing));
			}
		}

		showItems();
	}
	/**
	 * Shows the cached array if there is one. Without a cache it shows an empty list only after a
	 * fetch has answered, so on a first load the loading indicator stays until the network result
	 * arrives.
	 */
	private void loadFromCache()
	{
		JsonFileReader jsonFileReader = new JsonFileReader();
		JSONArray array = jsonFileReader.readArray(uuid);

		if (array != null) {
			buildItems(array);
		} else if (dataLoaded) {
			buildItems(null);
		}
	}

	/**
	 * Turns the refresh spinner on and starts an asynchronous fetch; its result comes back through
	 * onArrayReceived.
	 */
	void startFetch(boolean forceRefresh)
	{
		refreshLayout.setRefreshing(true);
		JsonFetchTask request = new JsonFetchTask(app, uuid, forceRefresh);
		request.callback = this;
		request.execute(new String[]{parameter});
	}

	/**
	 * Builds a new adapter on each call instead of updating the old one, so the list jumps back to
	 * the top; the scroll task posted below sets the starting row.
	 */
	private void showItems()
	{
		if (items.size() == 0) {
			// placeholder entry so the list shows its empty view
			items.add(new PdfModuleItem(null, hasSharing));
		}

		PdfListAdapter adapter = new PdfListAdapter(app, R.layout.item_module_pdf_list, items, hasHeader);
		recyclerView.setAdapter(adapter);
		// Posting makes the scroll run after the new adapter has been laid out.
		recyclerView.post(new PdfInitialScrollTask(this));
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
		LoadingIndicator.hide();
	}

	/**
	 * A null result stops the spinner and falls back to the cache. Because dataLoaded is now true,
	 * a missing cache still produces an empty list instead of leaving the screen waiting.
	 */
	@Override
	public void onArrayReceived(JSONArray result)
	{
		dataLoaded = true;

		if (result != null) {
			buildItems(result);
		} else {
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(false);
			}
			loadFromCache();
		}
	}

	/**
	 * This fragment expects arrays only; object results are dropped.
	 */
	@Override
	public void onObjectReceived(JSONObject result)
	{

	}
}
