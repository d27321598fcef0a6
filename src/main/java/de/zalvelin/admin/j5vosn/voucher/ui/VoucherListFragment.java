/*
 * Shows a module's vouchers in a pull-to-refresh list, first from a local cache and then from a
 * fetch. onCreateView sets up the list, shows the loading indicator and binds cached data keyed by
 * uuid. onResume starts a JsonFetchTask, which reports back through onArrayReceived. Every load
 * goes through populateItems, which builds the header and row vouchers, and then through
 * refreshAdapter, which adds an empty placeholder when needed, installs a new VoucherAdapter and
 * stops both spinners.
 */
package de.zalvelin.admin.j5vosn.voucher.ui;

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
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.voucher.adapter.VoucherAdapter;
import de.zalvelin.admin.j5vosn.modules.voucher.model.Voucher;
import de.zalvelin.admin.j5vosn.modules.voucher.storage.VoucherStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherListFragment extends Fragment implements DataCallback {
	
	/**
	 * Stays false until the first fetch result arrives; before that, an empty cache leaves the
	 * list unbound and the loading indicator showing.
	 */
	private boolean loaded;
	
	private String parameter;
	private String title;
	/**
	 * Serves as the cache key for JsonFileReader and is also passed to JsonFetchTask.
	 */
	private String uuid;
	
	private ApptitanApplication app;
	private RecyclerView.Adapter adapter;

	private Handler scrollHandler;
	
	private JSONObject itemJson;
	
	/**
	 * Package-visible, like recyclerView and hasHeader, so that the scroll runnables and
	 * ScrollHandler can reach it.
	 */
	RecyclerView.LayoutManager layoutManager;
	RecyclerView recyclerView;
	
	boolean hasHeader;
	
	private List items;
	private SwipeRefreshLayout swipeRefresh;
	private JSONObject metaObject;
	
	
	/**
	 * Returns a fragment with the bundled json object. The object holds the
	 * uuid and the parameter of the module.
	 * 
	 * @param title
	 * @param json
	 * @return VoucherListFragment
	 */
	public static VoucherListFragment newInstance(String title, JSONObject json) {
		VoucherListFragment fragment = new VoucherListFragment();
		Bundle args = new Bundle();
		args.putString("fragTitle", title);
		args.putString("itemJsonObject", json.toString());
		fragment.setArguments(args);
		return fragment;
	}
	
	public VoucherListFragment() {}
	
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		// Message 1 makes ScrollHandler scroll back to the first voucher after 100 ms.
		// scrollHandler is set only in onCreateView.
		scrollHandler.sendEmptyMessageDelayed(1, 100);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String itemJsonObject = getArguments().getString("itemJsonObject");
			try {
				itemJson = new JSONObject(itemJsonObject);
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
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_module_voucher,
				container, false);
		app = ApptitanApplication.getInstance();
		
		scrollHandler = new ScrollHandler(this);
		
		recyclerView = view.findViewById(R.id.voucher_module_list_view);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		
		swipeRefresh = view.findViewById(R.id.ptr_layout);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
		
		// The indicator is hidden in refreshAdapter, so it stays visible until some data is bound.
		LoadingIndicator.show(app.getMainActivity());
		loadFromCache();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
		fetchVouchers(false);
	}
	
	/**
	 * Populates the list with the header item, if there is a header image,
	 * and a Voucher for every object of the rows.
	 * 
	 * @param rows
	 */
	private void populateItems(JSONArray rows) {
		items = new ArrayList();
		
		metaObject = itemJson.optJSONObject("meta");
		// A header row is added only when meta.header_image is an object. It uses the meta object,
		// not a voucher row.
		if (metaObject != null && metaObject.optJSONObject("header_image") != null) {
			
			JSONObject headerImage = metaObject.optJSONObject("header_image");
			String headerImageSrc = headerImage.optString("src");
			
			if (headerImageSrc != null) {
				hasHeader = true;
				items.add(new Voucher(metaObject));
			} else {
				hasHeader = false;
			}
		} else {
			hasHeader = false;
		}
		
		// Entries in rows that are not objects are skipped, and a null rows adds nothing beyond
		// the header.
		if (rows != null) {
			for (int i = 0; i < rows.length(); i++) {
				JSONObject object = rows.optJSONObject(i);
				if (object != null) {
					items.add(new Voucher(object));
				}
			}
		}

		// VoucherStore receives the full list, header item included, before the list is shown.
		VoucherStore.removeStaleVouchers(items);
		
		refreshAdapter();
	}
	
	private void loadFromCache() {
		JSONArray cachedArray = new JsonFileReader().readArray(uuid);
		if (cachedArray != null) {
			populateItems(cachedArray);
		} else {
			// An empty cache is bound as an empty list only after a fetch has answered; otherwise
			// the view waits for the fetch.
			if (loaded) { // if cache is empty bind null
				populateItems(null);
			}
		}		
	}
	
		
	/**
	 * Starts loading the voucher items.
	 * 
	 * @param force
	 */
	void fetchVouchers(boolean force) {
		// force is passed straight to JsonFetchTask: true from pull-to-refresh, false from
		// onResume.
		swipeRefresh.setRefreshing(true);
		JsonFetchTask task = new JsonFetchTask(app, uuid, force);
		task.callback = this;
		task.execute(parameter);
	}
	
	private void refreshAdapter() {
		// With a header and no vouchers, items holds one element, and the null-JSON placeholder
		// makes it two, the size VoucherAdapter treats as empty; without a header, the placeholder
		// makes it one.
		if (items.size() == 0 || (hasHeader && items.size() == 1)) {
			Voucher emptyVoucher = new Voucher(null);
			items.add(emptyVoucher);
		}

		// A new adapter is created on every load, and the scroll is posted so that it runs after
		// the adapter is attached.
		adapter = new VoucherAdapter(items, hasHeader);
		recyclerView.setAdapter(adapter);
		recyclerView.post(new ScrollToTopRunnable(this));
		if (swipeRefresh != null) {
			swipeRefresh.setRefreshing(false);
		}
		LoadingIndicator.hide();
	}
	
	
	@Override
	public void onArrayReceived(JSONArray data) {
		loaded = true;
		// A null result stops the spinner and falls back to the cache; because loaded is now true,
		// a missing cache binds the empty placeholder.
		if (data != null) {
			populateItems(data);
		} else {
			if (swipeRefresh != null) {
				swipeRefresh.setRefreshing(false);
			}
			loadFromCache();
		}
	}
	
	
	/**
	 * This list uses only array results, so object results are ignored.
	 */
	@Override
	public void onObjectReceived(JSONObject object) {
	}
	
}
