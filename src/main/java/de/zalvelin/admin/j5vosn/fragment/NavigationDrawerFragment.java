/*
 * Drives the navigation drawer list and its toggle. onCreate reads the "navigation_drawer_learned"
 * preference and any restored position, then selects that position, which notifies the host.
 * onCreateView builds the ListView with an adapter over items. The host must then call setUp to
 * link the DrawerLayout and toolbar toggle. NavigationDrawerToggle, NavigationItemClickListener
 * and DrawerSyncRunnable work through this fragment's package-visible fields.
 */
package de.zalvelin.admin.j5vosn.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.adapter.NavigationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment {

	private NavigationDrawerCallbacks callbacks;
	/**
	 * Created only in setUp and null before it, so onOptionsItemSelected depends on setUp having
	 * run.
	 */
	android.support.v7.app.ActionBarDrawerToggle drawerToggle;

	private DrawerLayout drawerLayout;
	ListView drawerListView;
	private View fragmentContainerView;
	ApptitanApplication app;
	private int currentSelectedPosition = 0;
	/**
	 * True once the user has opened the drawer at least once. NavigationDrawerToggle sets it and
	 * stores it, and it stops the drawer from opening by itself.
	 */
	boolean userLearnedDrawer;
	/**
	 * True after recreation from saved state, so setUp does not open the drawer again, for example
	 * after a rotation.
	 */
	private boolean fromSavedInstanceState;

	/**
	 * Starts as an empty list so initAdapter can build an adapter before setItems supplies the
	 * real entries.
	 */
	private List items = new ArrayList();
	NavigationListAdapter adapter;

	public NavigationDrawerFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = ApptitanApplication.getInstance();

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		userLearnedDrawer = sp.getBoolean("navigation_drawer_learned", false);

		if (savedInstanceState != null) {
			// getInt returns 0 if the key is missing.
			currentSelectedPosition = savedInstanceState.getInt(
					"selected_navigation_drawer_position");
			fromSavedInstanceState = true;
		}

		// onAttach has already set callbacks, so the host hears the initial position.
		// drawerListView and drawerLayout are still null here, so only the position and the
		// callback take effect.
		selectItem(currentSelectedPosition);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		drawerListView = (ListView) inflater.inflate(
				R.layout.fragment_navigation_drawer, container, false);
		
		// set drawer items listener
		drawerListView.setOnItemClickListener(new NavigationItemClickListener(this));
		initAdapter();
		// Marks the position chosen in onCreate, because selectItem could not check it while the
		// list did not exist.
		drawerListView.setItemChecked(currentSelectedPosition, true);
		return drawerListView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home button is handed to the toggle, which opens or closes the drawer.
			return drawerToggle.onOptionsItemSelected(item);
		}

		return super.onOptionsItemSelected(item);
	}

	public boolean isDrawerOpen() {
		// Returns false until setUp has set drawerLayout.
		return drawerLayout != null
				&& drawerLayout.isDrawerOpen(fragmentContainerView);
	}

	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		fragmentContainerView = getActivity().findViewById(fragmentId);
		this.drawerLayout = drawerLayout;

		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// Takes the toolbar from MainActivity, so the host must be that class.
		drawerToggle = new NavigationDrawerToggle(this, getActivity(), this.drawerLayout,
				((MainActivity) getActivity()).getToolbar(), R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);

		// Opens the drawer only on a fresh start by a user who has never opened it. If either flag
		// is true, the drawer stays closed.
		if ((!userLearnedDrawer) && (!fromSavedInstanceState)) {
			this.drawerLayout.openDrawer(fragmentContainerView);
		}

		// Posting defers syncState until the layout has finished its current work, so the
		// indicator matches the drawer's restored state.
		this.drawerLayout.post(new DrawerSyncRunnable(this));
		// Registering the toggle as listener is what makes its onDrawerOpened and onDrawerClosed
		// overrides run.
		this.drawerLayout.setDrawerListener(drawerToggle);
	}

	/**
	 * Records the position, checks the row, closes the drawer and then notifies the host. The null
	 * checks let it run from onCreate, before the views exist.
	 */
	void selectItem(int position) {
		currentSelectedPosition = position;
		if (drawerListView != null) {
			drawerListView.setItemChecked(position, true);
		}
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(fragmentContainerView);
		}
		if (callbacks != null) {
			callbacks.onNavigationDrawerItemSelected(position);
		}
	}

	private void initAdapter() {
		adapter = new NavigationListAdapter(app, R.layout.item_navigation_list,
				items);
		drawerListView.setAdapter(adapter);
	}

	/**
	 * Requires onCreateView to have run, because drawerListView is used without a null check. A
	 * new adapter replaces the old one rather than updating it.
	 */
	public void setItems(List items) {
		this.items = items;
		adapter = new NavigationListAdapter(app, R.layout.item_navigation_list,
				items);
		drawerListView.setAdapter(adapter);
		adapter = ((NavigationListAdapter) drawerListView.getAdapter());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// onAttach runs before onCreate, so the host type is checked before selectItem first
			// uses callbacks.
			callbacks = ((NavigationDrawerCallbacks) activity);
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so a selection after detach does not reach the old activity.
		callbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the key onCreate reads back on recreation.
		outState.putInt("selected_navigation_drawer_position",
				currentSelectedPosition);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// A non-null drawerLayout means setUp has run, so drawerToggle exists as well.
		if (drawerLayout != null)
			drawerToggle.onConfigurationChanged(newConfig);
	}

	private android.support.v7.app.ActionBar getSupportActionBar() {
		return ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
	}

	/**
	 * Returns the list the fragment holds, the same reference given to setItems.
	 */
	public List getItems() {
		return this.items;
	}

}
