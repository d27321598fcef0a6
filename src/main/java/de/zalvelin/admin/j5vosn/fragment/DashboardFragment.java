/*
 * Shows the app's module items in a grid and sets the action bar title. onCreateView inflates the
 * layout and reads "current_position" from the arguments bundle. Each onResume finds the grid,
 * loads the items from the module manager, attaches an adapter and a DashboardItemClickListener,
 * and scrolls to that position. The listener writes the tapped position back into the same bundle
 * before opening a module, so coming back restores the grid where it was left.
 */
package de.zalvelin.admin.j5vosn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.adapter.DashboardGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends Fragment {

	/**
	 * Package-visible so DashboardItemClickListener can reach the fragment factory through it.
	 */
	ApptitanApplication app;

	private LinearLayout rootLayout;
	private GridView gridView;
	DashboardFragment dashboardFragment;
	/**
	 * The click listener indexes this list by the tapped position, so it must be the list the
	 * adapter shows.
	 */
	List items;
	private DashboardGridAdapter adapter;
	private int currentPosition;

	public static DashboardFragment newInstance() {
		DashboardFragment fragment = new DashboardFragment();
		Bundle arguments = new Bundle();
		fragment.setArguments(arguments);
		return fragment;
	}

	public DashboardFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (getArguments() != null) {

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootLayout = (LinearLayout) inflater.inflate(
				R.layout.fragment_dashboard, container, false);

		app = ApptitanApplication.getInstance();
		dashboardFragment = this;
		// Defaults to 0, the top of the grid, until the click listener has stored a position.
		currentPosition = dashboardFragment.getArguments().getInt("current_position", 0);
		return rootLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the grid and title are rebuilt after returning from a module.
		setUpGridView();
	}

	private void setUpGridView() {
		gridView = rootLayout.findViewById(R.id.dashboard_gridview);
		reloadItems();
	}

	private void setUpAdapter() {
		this.adapter = new DashboardGridAdapter(app, R.layout.item_dashboard_gridview,
				this.items);
		gridView.setAdapter(adapter);

		// The cast requires the host activity to be a MainActivity.
		MainActivity activity = (MainActivity) getActivity();

		// set title from preview or default app name
		String title = (app.getPreviewHandler().isConnected().booleanValue()) ? app
				.getPreviewHandler().getAppName() : activity.appName;

		activity.getSupportActionBar()
				.setTitle(title);
	}

	private void reloadItems() {
		items = new ArrayList();
		items = this.app.getModuleManager().getModuleItems();
		if (gridView != null) {

			setUpAdapter();
			gridView.setOnItemClickListener(new DashboardItemClickListener(this));
			items = this.app.getModuleManager().getModuleItems();
			adapter = new DashboardGridAdapter(app, R.layout.item_dashboard_gridview,
					items);
			gridView.setAdapter(adapter);
			adapter = ((DashboardGridAdapter) gridView.getAdapter());
			adapter.notifyDataSetChanged();
			// Scrolls to the position the listener saved, or 0 on first display.
			gridView.setSelection(currentPosition);
		}
	}

}
