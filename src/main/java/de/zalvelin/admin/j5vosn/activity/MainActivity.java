package de.zalvelin.admin.j5vosn.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.a.a.CustomKeys;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.app.model.ModuleItem;
import de.zalvelin.admin.j5vosn.request.ConfigRequest;
import de.zalvelin.admin.j5vosn.fragment.LoadingFragment;
import de.zalvelin.admin.j5vosn.fragment.NavigationDrawerCallbacks;
import de.zalvelin.admin.j5vosn.fragment.NavigationDrawerFragment;
import de.zalvelin.admin.j5vosn.fragment.NoConfigFragment;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTabbar;
import de.galdebex.android.lunamas.util.NetworkUtil;

/**
 * Main activity hosting the module fragments, the toolbar and the navigation
 * drawer.
 */
public class MainActivity extends ActionBarActivity implements NavigationDrawerCallbacks {

	public boolean enabled = true;
	ApptitanApplication app;
	private NavigationDrawerFragment navigationDrawerFragment;
	private DrawerLayout drawerLayout;
	public String appName;
	private boolean paused;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		// Registers the core version value through CustomKeys before anything else runs in the activity.
		CustomKeys.setString("core_version", "2.1.3");
		paused = false;

		// Register this activity with the application.
		Resources activityRes = getApplicationContext().getResources();
		app = ApptitanApplication.getInstance();
		app.setMainActivity(this);
		appName = activityRes.getString(R.string.app_name);

		// Set up the toolbar
		toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}

		// Show the loading screen
		if (!app.getSyncState().isReady()) {
			// The loading screen is only shown while the configuration has not been loaded yet.
			switchFragment(LoadingFragment.newInstance(), TransactionType.REPLACE);
		}

		if (!NetworkUtil.isNetworkAvailable(this)) {
			showErrorDialog(getApplicationContext().getResources().getString(R.string.network_unavailable_long), getApplicationContext()
					.getResources().getString(R.string.network_unavailable_but_config));
		}

		app.getAppState().setBackgrounded(false);

		if (app.getModuleManager().hasTabbar(this)) {
			getSupportActionBar().show();
			ApptitanApplication.getInstance().getModuleManager().setSelectedPosition(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		// A configuration request is queued when a session is active or a refresh was asked for.
		if (app.getAppState().isSessionActive() || app.getSyncState().isExpired()) {
			app.getAppContext().getDispatcher().add(new ConfigRequest(app));
		}
		
		setupActionBar();

		// An intent that names a module ends the active session flag, so the config branch below
		// can start a new one.
		if (this.getIntent().getStringExtra("moduleUuid") != null) {
			app.getAppState().setSessionActive(false);
		}

		// Without an initialized configuration the cached config is applied and a new session is
		// marked active.
		if (!app.getAppState().isConfigInitialized()) {
			app.applyConfig(null);
			app.getAppState().setSessionActive(true);
		}

		app.getTracker().addStatPoint("log", "launch", "");
		app.getTracker().addStatPoint("log", "luna", "new");
		app.getTracker().sendStoredPoints();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps the newest intent, because onResume reads its moduleUuid extra.
		setIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
	}

	@Override
	protected void onPause() {
		// Set before the super call so switchFragment stops committing transactions as soon as
		// pausing starts.
		paused = true;
		super.onPause();
		app.getSyncState().setPaused(true);

	}

	@Override
	protected void onStop() {
		paused = true;
		super.onStop();
	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {
		ModuleItem item = null;
		// Items are only read once the configuration is initialized and the drawer fragment was
		// set; otherwise selecting does nothing.
		if (ApptitanApplication.getInstance().getAppState().isConfigInitialized() && navigationDrawerFragment != null) {
			item = (ModuleItem) navigationDrawerFragment.getItems().get(position);
		}
		if (item != null) {
			// Clear the back stack before showing the selected module
			getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			switchFragment(app.getFragmentFactory().createFragment(item), TransactionType.REPLACE_WITH_BACKSTACK);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean parent = super.onCreateOptionsMenu(menu);

		// The action bar title is set again only while the drawer is closed.
		if (navigationDrawerFragment != null && !navigationDrawerFragment.isDrawerOpen()) {
			setupActionBar();
			return true;
		}
		return parent;
	}

	/**
	 * Replaces the current content with a new {@link NoConfigFragment}.
	 */
	public void showNoConfigFragment() {
		switchFragment(NoConfigFragment.newInstance(), TransactionType.REPLACE);
	}

	/**
	 * Updates the ActionBar title with the app name.
	 */
	void setupActionBar() {
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(this.appName);
	}

	/**
	 * Enables or disables the navigation drawer.
	 * @param enabled Whether to enable or disable the drawer.
	 */
	public void setDrawerEnabled(boolean enabled) {
		// drawerLayout must have been set through setDrawerLayout before this is called.
		getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);

		if(enabled)
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		else
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	public void setNavigationDrawerFragment(NavigationDrawerFragment navigationDrawerFragment) {
		this.navigationDrawerFragment = navigationDrawerFragment;
	}

	public void setDrawerLayout(DrawerLayout drawerLayout) {
		this.drawerLayout = drawerLayout;
	}

	/**
	 * Switch the fragment to the given one.
	 * 
	 * @param fragment
	 *            the fragment to load.
	 * @param transactionType
	 *            add or replace
	 */
	public void switchFragment(Fragment fragment, TransactionType transactionType) {
		// While paused any requested switch is dropped and never replayed later.
		if (paused) {
			// the activity is paused, so no fragment transaction is
			// committed now.
			return;
		}

		// Transactions target R.id.container; the backstack variants add the change with a null
		// name so back undoes it.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		switch (transactionType) {
			case ADD:
				fragmentTransaction.add(R.id.container, fragment);
				break;
			case REPLACE:
				fragmentTransaction.replace(R.id.container, fragment);
				break;
			case ADD_WITH_BACKSTACK:
				fragmentTransaction.add(R.id.container, fragment);
				fragmentTransaction.addToBackStack(null);
				break;
			case REPLACE_WITH_BACKSTACK:
				fragmentTransaction.replace(R.id.container, fragment);
				fragmentTransaction.addToBackStack(null);
				break;
		}
		fragmentTransaction.commit();
	}

	/**
	 * Shows an error dialog that does nothing except disappear.
	 * 
	 * @param title
	 *            the title of the error
	 * @param reason
	 *            the description of the error.
	 */
	private void showErrorDialog(String title, String reason) {

		AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);
		errorBuilder.setTitle(title);
		errorBuilder.setMessage(reason).setCancelable(false).setPositiveButton(R.string.alert_ok, new CancelDialogListener(this));
		AlertDialog mError = errorBuilder.create();
		mError.show();
	}

	/**
	 * @return the activity's toolbar.
	 */
	public Toolbar getToolbar() {
		return toolbar;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean isPaused() {
		return this.paused;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Selects a tab and shows the fragment of its module; used for
	 * monkeyrunner screenshots.
	 */
	public void showFragmentForMonkeyrunnerScreenshot(View v) {
		// Any view other than monkeyrunner_screen_2 selects position 1; the tabbar item list must
		// have an entry at that position.
		int position = 1;
		switch (v.getId()) {
			case R.id.monkeyrunner_screen_2:
				position = 2;
				break;
		}

		ApptitanTabbar tabbar = app.getModuleManager().getTabbar();

		if (tabbar != null) {
			tabbar.selectTab(position);
		}

		ModuleItem item = (ModuleItem) app.getModuleManager().getItems().get(position);
		switchFragment(app.getFragmentFactory().createFragment(item), TransactionType.REPLACE_WITH_BACKSTACK);
	}

	/**
	 * Pops the back stack while it is deeper than the application's start
	 * depth. Otherwise asks the user whether to leave the app.
	 */
	@Override
	public void onBackPressed() {
		// Back only pops while the stack is deeper than the start depth; at or below it the user
		// is asked to confirm leaving.
		if (getSupportFragmentManager().getBackStackEntryCount() > app.getBackStackStartDepth()) {
			super.onBackPressed();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.alert_onbackpressed_title);
			builder.setMessage(R.string.alert_onbackpressed_text).setCancelable(false)
					.setPositiveButton(R.string.alert_onbackpressed_yes, new LogoutDialogListener(this))
					.setNegativeButton(R.string.alert_onbackpressed_no, new NegativeCancelDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}
