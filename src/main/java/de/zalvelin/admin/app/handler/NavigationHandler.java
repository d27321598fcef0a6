/*
 * Turns the module list and style set through setModules and setStyle into the app's navigation.
 * loadModules keeps only modules that pass validation and adds each to moduleItems; in tabs style
 * it also splits them into tab and overflow items. It then removes the current fragments and sets
 * up a drawer, a dashboard or a tab bar, and switches in a start module. It also opens a module
 * requested through the intent. Module rows in the database are marked as needed or not, and the
 * ones not needed are deleted along with their cached files.
 */
package de.zalvelin.admin.app.handler;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.ModuleType;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.app.model.ModuleItem;
import de.zalvelin.admin.app.database.dao.ModuleUpdatedAt;
import de.zalvelin.admin.app.database.dao.ModuleUpdatedAtDao;
import de.zalvelin.admin.j5vosn.fragment.DashboardFragment;
import de.zalvelin.admin.j5vosn.fragment.NavigationDrawerFragment;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTabbar;
import de.zalvelin.admin.j5vosn.utils.JsonValidator;
import de.galdebex.android.lunamas.util.FileCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NavigationHandler {

	private MainActivity activity;
	private ApptitanApplication app;
	/**
	 * Stays null until setModules is called; hasTabbar and loadModules both treat null as "not
	 * configured".
	 */
	private JSONArray modulesJson = null;
	/**
	 * Null means the style defaults to "tabs".
	 */
	private JSONObject styleJson = null;
	/**
	 * Assigned in loadModules before addModule and deleteStaleModules use it, so both depend on
	 * that call having run.
	 */
	private ModuleUpdatedAtDao moduleDao;
	private List moduleItems;
	/**
	 * Holds at most five items: the first four valid modules plus one MENU entry.
	 */
	private List tabItems;
	private List overflowItems;
	/**
	 * Found only in setupTabs and kept across later loads, so the drawer and dashboard branches
	 * can clear a tab bar left from an earlier tabs load.
	 */
	private ApptitanTabbar tabbar;
	private android.support.v7.app.ActionBar actionBar;

	public NavigationHandler() {
		app = ApptitanApplication.getInstance();
	}

	/**
	 * Returns false without touching the UI when setModules has not been called, or when no module
	 * is valid and the style is not the dashboard; otherwise rebuilds all module lists and returns
	 * true.
	 */
	public boolean loadModules() {
		// Refreshed on each call so that the later view and fragment steps act on the activity now
		// in front.
		activity = app.getCurrentActivity();
		if (modulesJson == null) {
			//RETURN FALSE WENN MODULES NOT CONFIGURED
			return false;
		}
		moduleDao = app.getDaoSession().getModuleUpdatedAtDao();
		//SET ALL MODULEUPDATEDAT OBJECTS TO ISNEEDED = FALSE, THEN AVERY MODULEITEM SETS TO TRUE
		List<ModuleUpdatedAt> items = moduleDao.loadAll();
		// Each row starts as not needed, and addModule marks every valid module as needed again.
		// The rows left false belong to modules that are no longer configured, and
		// deleteStaleModules removes them at the end. An early return below leaves them marked but
		// not deleted.
		for (ModuleUpdatedAt item : items) {
			item.setIsNeeded(false);
			moduleDao.update(item);
		}
		JsonValidator validator = new JsonValidator();
		FragmentFactory fragmentFactory = app.getFragmentFactory();
		
		String style = "tabs";
		if (styleJson != null) {
			style = styleJson.optString("style", "tabs");
		}

		JSONObject moduleJson;
		ModuleType moduleType;
		moduleItems = new ArrayList<ModuleItem>();
		tabItems = new ArrayList<ModuleItem>();
		overflowItems = new ArrayList<ModuleItem>();

		// Counts only the valid modules
		int moduleCount = 0;
		// Invalid modules do not raise moduleCount, so they take no tab slot. Example: with six
		// valid modules, modules 0 to 3 become tabs, module 4 adds the MENU tab and is the first
		// overflow item, and module 5 goes to overflow, giving 5 tabs and 2 overflow items.
		for (int i = 0; i < modulesJson.length(); i++) {
			moduleJson = modulesJson.optJSONObject(i);
			moduleType = fragmentFactory.parseModuleType(moduleJson.optString("type"));
			if (validator.validateItem(moduleJson, moduleType)) {
				if (style.equals("tabs") && moduleCount < 4) {
					tabItems.add(new ModuleItem(moduleJson, moduleType, false));
				} else if (style.equals("tabs") && moduleCount == 4) {
					// The placeholder has an empty JSON object and is the only item created with
					// flagged set to true.
					tabItems.add(new ModuleItem(new JSONObject(), ModuleType.MENU, true));
					overflowItems.add(new ModuleItem(moduleJson, moduleType, false));
				} else if (style.equals("tabs")) {
					overflowItems.add(new ModuleItem(moduleJson, moduleType, false));
				}
				// Runs in every style, so moduleItems always gets all valid modules in their order
				// in the array, whatever the tab split.
				addModule(moduleJson, moduleType, false);
				moduleCount++;
			} else {
				Log.d(moduleJson.optString("title"), "is not valid");
			}
		}
		if (moduleItems.isEmpty() && !style.equals("dashboard")) {
			return false;
		}

		// The drawer is disabled first; only the navigationDrawer branch turns it back on.
		DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);

		activity.setDrawerLayout(drawerLayout);
		activity.setDrawerEnabled(false);
		// Stays an empty Fragment when the style matches none of the three branches.
		Fragment firstFragment = new Fragment();

		if (activity != null && !activity.isPaused()) {
			// Lösche komplette Backstack
			FragmentManager fm = activity.getSupportFragmentManager();
			// The navigation drawer fragment is kept because the drawer branch looks it up again
			// by id. Each other fragment is removed in its own transaction, and the back stack is
			// popped once for each removal.
			for (Fragment frag : (List<Fragment>) fm.getFragments()) {
				if (frag != null && frag.getClass() != NavigationDrawerFragment.class) {
					Log.d("NAVHANDLER", "Remove frag "+frag.getClass());
					FragmentTransaction transaction = fm.beginTransaction();
					transaction.remove(frag);
					transaction.commit();
					fm.popBackStackImmediate();
				}
			}

		}

		// Outside the dashboard moduleItems holds at least one module here, see above.
		if (style.equals("navigationDrawer")) {
			NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
			drawerFragment.setUp(R.id.navigation_drawer, drawerLayout);
			drawerFragment.setItems(moduleItems);
			// Navigation style 1 is set only for the drawer; dashboard and tabs both set 0.
			app.setNavigationStyle(1);
			activity.setNavigationDrawerFragment(drawerFragment);
			activity.setDrawerEnabled(true);
			// The first valid module is the start page in drawer and tabs styles.
			firstFragment = fragmentFactory.createFragment((ModuleItem) moduleItems.get(0));
			if (tabbar != null) {
				tabbar.removeAllViews();
				this.setTabbarVisibility(View.GONE);
			}
		} else if (style.equals("dashboard")) {
			firstFragment = DashboardFragment.newInstance();
			app.setNavigationStyle(0);
			if (tabbar != null) {
				tabbar.removeAllViews();
				this.setTabbarVisibility(View.GONE);
			}
		} else if (style.equals("tabs")) {
			app.setNavigationStyle(0);
			// Must run after the module loop, because it reads tabItems and overflowItems.
			setupTabs();
			firstFragment = fragmentFactory.createFragment((ModuleItem) moduleItems.get(0));
		}
		
		// In tabs style the start fragment is not switched in here, and in the other styles it is
		// switched in on the first load and whenever the fragments were removed above.
		if ((!app.getAppState().isModulesLoaded() || !activity.isPaused()) && !style.equals("tabs")) {
			Log.e("NAVHANDLER","F\u00fcge nichttab-Startmodul hinzu");
			activity.switchFragment(firstFragment, TransactionType.REPLACE);
		}else
		{
			Log.e("NAVHANDLER","F\u00fcge nichttab-Startmodul NICHT hinzu");
		}

		// Set, for example, by the notification intent built in PushMessageListener, which opens
		// MainActivity with this extra.
		String moduleUuid = activity.getIntent().getStringExtra("moduleUuid");
		if (moduleUuid != null) {
			ModuleItem moduleItem = null;
			// No break: with duplicate uuids the last match wins, and with no match moduleItem
			// stays null and nothing opens.
			for (ModuleItem item : (List<ModuleItem>) moduleItems) {
				moduleItem = (item.getUuid().equals(moduleUuid)) ? item : moduleItem;
			}
			if (moduleItem != null) {
				if (style.equals("tabs")) {
					// tabbar is non-null here because setupTabs just ran in the tabs branch.
					tabbar.selectTabById(moduleItem.getUuid());
				}

				Fragment fragment = fragmentFactory.createFragment(moduleItem);
				activity.switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);
			}
			// Removed so that a later loadModules on the same intent does not open the module
			// again.
			activity.getIntent().removeExtra("moduleUuid");
		}

		// Runs last, after addModule has flagged every module that is still configured.
		deleteStaleModules();

		// Read at the start-fragment check on the next call.
		app.getAppState().setModulesLoaded(true);

		return true;
	}

	public void setModules(JSONArray modulesJson) {
		this.modulesJson = modulesJson;
	}

	public void setStyle(JSONObject styleJson) {
		this.styleJson = styleJson;
	}

	/**
	 * Each call replaces the row with a new one that has a null last update. The module is then
	 * treated as never updated.
	 */
	private void addModule(JSONObject moduleJson, ModuleType moduleType, boolean flagged) {
		String uuid = moduleJson.optString("uuid");
		ModuleUpdatedAt moduleUpdatedAt = new ModuleUpdatedAt();
		moduleUpdatedAt.setFileUuid(uuid);
		//LETZTEN UPDATE DATUM AUF NULL SETZEN
		moduleUpdatedAt.setLastUpdate((Date) null);
		moduleUpdatedAt.setIsNeeded(true);
		moduleDao.insertOrReplace(moduleUpdatedAt);
		moduleItems.add(new ModuleItem(moduleJson, moduleType, flagged));
	}

	/* Deletes the cached files and entries of all modules that are no longer needed */
	private void deleteStaleModules() {
		FileCache fileCache = FileCache.getInstance(app, app);
		// Selects exactly the rows that no addModule call flagged during this load.
		List<ModuleUpdatedAt> staleModules = moduleDao.queryBuilder().where(ModuleUpdatedAtDao.Properties.IsNeeded.eq(false)).build().list();
		for (ModuleUpdatedAt staleModule : staleModules) {
			// The cache file name comes from the module uuid with a "json" extension.
			File staleFileObject = fileCache.getFile(staleModule.getFileUuid(), "json");
			staleFileObject.delete();
			moduleDao.delete(staleModule);
		}
	}

	/**
	 * Null until a loadModules call gets past the modulesJson check.
	 */
	public List getModuleItems() {
		return moduleItems;
	}

	/**
	 * Depends on activity being set by loadModules and on the layout containing sliding_tabs.
	 */
	private void setupTabs() {
		actionBar = activity.getSupportActionBar();
		tabbar = activity.findViewById(R.id.sliding_tabs);

		tabbar.removeAllViews();
		tabbar.setTabs(tabItems, true);
		tabbar.selectFirstTab();

		// The app receives the overflow items, which sit behind the MENU tab.
		app.setOverflowItems(overflowItems);

		setTabbarVisibility(View.VISIBLE);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(R.drawable.px_transparent);
	}

	public void setTabbarVisibility(final int visibility) {
		if (tabbar != null) {
			tabbar.setVisibility(visibility);
		}
	}

	public ApptitanTabbar getTabbar() {
		return tabbar;
	}

	/**
	 * Returns the tab items, including the MENU entry, not moduleItems.
	 */
	public List getItems() {
		return tabItems;
	}

	/**
	 * Does nothing until setupTabs has found the tab bar.
	 */
	public void setSelectedPosition(int position) {
		if (tabbar != null) {
			tabbar.selectTab(position);
		}
	}

	/**
	 * True when modules are set, the style is tabs (the default, as in loadModules) and the
	 * activity's layout holds the tab bar.
	 */
	public boolean hasTabbar(MainActivity activity) {
		// Uses the same "tabs" default as loadModules, so both agree when no style is set.
		String style = (styleJson == null) ? "tabs" : styleJson.optString("style", "tabs");
		return modulesJson != null && style.equals("tabs") && activity.findViewById(R.id.sliding_tabs) != null;
	}

}
