/*
 * Shows one module's upcoming waste collections as a list. onCreate reads the uuid from the JSON
 * passed to newInstance, and onCreateView shows a loading indicator and puts the uuid header into
 * items. It then queues a ClearanceCallback request. That callback calls refreshAdapter and
 * startParsing, and ScheduleParseTask reports back through onSchedulesParsed, which appends
 * schedule rows to the adapter. The package-private uuid, application and visible fields are read
 * by ClearanceCallback, and visible is kept in step with onResume and onPause.
 */
package de.zalvelin.admin.j5vosn.modules.garbage.overview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.garbage.model.ListItem;
import de.zalvelin.admin.j5vosn.modules.garbage.parser.ScheduleListener;
import de.zalvelin.admin.j5vosn.modules.garbage.parser.ScheduleParseTask;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.Schedule;
import de.zalvelin.admin.j5vosn.garbage.ui.GarbageAdapter;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarbageOverviewFragment extends Fragment implements ScheduleListener {

	private static final String ITEM_JSON_OBJECT = "itemJsonObject";
	private static final String FRAGMENT_TITLE = "fragTitle";

	private LinearLayout rootView;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private GarbageAdapter adapter;

	String uuid;
	private String parameter;
	private List items;
	ApptitanApplication application;
	boolean visible;
	private String title;
	private JSONObject itemJson;

	/**
	 * The item is stored as its JSON string, because a Bundle cannot hold a JSONObject. onCreate
	 * parses that string back.
	 */
	public static GarbageOverviewFragment newInstance(String title, JSONObject item) {
		GarbageOverviewFragment f = new GarbageOverviewFragment();
		Bundle args = new Bundle();
		args.putString(FRAGMENT_TITLE, title);
		args.putString(ITEM_JSON_OBJECT, item.toString());
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String jsonString = getArguments().getString(ITEM_JSON_OBJECT);
			try {
				itemJson = new JSONObject(jsonString);
				// optString gives an empty string for a missing key. If the stored JSON does not
				// parse, uuid and parameter stay null.
				uuid = itemJson.optString("uuid");
				parameter = itemJson.optString("parameter");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			title = getArguments().getString(FRAGMENT_TITLE);
		}
		// The fragment instance is kept across configuration changes, so fields such as items and
		// uuid survive a rotation.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (LinearLayout) inflater.inflate(R.layout.fragment_garbage_overview, container, false);
		// This must be set before initViews, because loadItems and requestSchedules use
		// application.
		application = ApptitanApplication.getInstance();
		// Hidden again by refreshAdapter, or by onPause if the fragment leaves the screen first.
		LoadingIndicator.show(application.getCurrentActivity());
		initViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		visible = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		visible = false;
		LoadingIndicator.hide();
	}

	private void initViews() {
		recyclerView = rootView.findViewById(R.id.fragment_garbage_overview_recycler_view);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);

		loadItems();
	}

	/**
	 * Builds a fresh adapter from items, which hold only the header, so rows added to the previous
	 * adapter are dropped.
	 */
	final void refreshAdapter() {
		adapter = new GarbageAdapter(items, false);
		recyclerView.setAdapter(adapter);
		restoreScrollPosition();
		LoadingIndicator.hide();
	}

	private void loadItems() {
		// items only ever holds the header row. Parsed schedule rows go straight into the adapter
		// through addItem.
		items = new ArrayList();
		// first row carries the module uuid
		ListItem header = new ListItem();
		header.setText(uuid);
		header.setViewType(0);
		items.add(header);

		requestSchedules();
	}

	void startParsing(JSONArray dates) {
		ScheduleParseTask parseTask = new ScheduleParseTask(dates, uuid);
		parseTask.listener = this;
		// The listener must be set before execute, because the task calls it on the main thread
		// once parsing ends.
		parseTask.execute(new String[]{""});
	}

	private void requestSchedules() {
		// Without a network the list is shown with only its header, and no request is made.
		if (!NetworkUtil.isNetworkAvailable(application)) {
			Toast.makeText(application.getCurrentActivity(), application.getCurrentActivity().getResources().getString(R.string.network_unavailable_short), Toast.LENGTH_SHORT).show();
			refreshAdapter();
		} else {
			ClearanceCallback callback = new ClearanceCallback(this, application, uuid);
			// The dispatcher sends the request, and its outcome arrives in the callback's
			// onSuccess, onFail or onError.
			application.getAppContext().getDispatcher().add(callback);
		}
	}

	private void restoreScrollPosition() {
		Bundle args = getArguments();
		if (args != null) {
			// "last_position" defaults to 0. The position is checked against items, which hold
			// just the header at this point, so with one item only position 0 scrolls.
			int position = args.getInt("last_position", 0);
			if (position <= items.size() - 1)
				layoutManager.scrollToPosition(position);
		}
	}

	@Override
	public void onSchedulesParsed(List entries) {
		// A result that arrives while paused or hidden is dropped, and the list keeps only its
		// header.
		if (!application.getCurrentActivity().isPaused() && visible) {
			// An empty result ends the adapter's loading state and hides its banner. For a
			// non-empty list, neither call is made here.
			if (entries.size() == 0) {
				adapter.setLoading(false);
				adapter.hideBanner();
			}

			Iterator arrayIterator = entries.iterator();
			while (arrayIterator.hasNext()) {
				ListItem item = new ListItem();
				// schedule row
				item.setViewType(1);
				Schedule entry = (Schedule) arrayIterator.next();
				item.setEntry(entry);
				adapter.addItem(item);
			}
		}
	}
}
