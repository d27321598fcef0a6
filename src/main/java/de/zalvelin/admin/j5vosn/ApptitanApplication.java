/*
 * Builds one shared set of app-wide objects in onCreate and hands them out through getters and the
 * static getInstance. Startup creates the LunaMAS context from credentials in string resources,
 * initialises the image loader and database session, then creates the state holders and handlers.
 * applyConfig is where a loaded config reaches the style and navigation handlers, after which
 * onConfigLoaded sets the ready flags; onConfigFailed only clears the loading flag. String and
 * date helpers for the rest of the app sit here too.
 */
package de.zalvelin.admin.j5vosn;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.zalvelin.admin.app.database.DatabaseHelper;
import de.zalvelin.admin.app.database.dao.DaoMaster;
import de.zalvelin.admin.app.database.dao.DaoSession;
import de.zalvelin.admin.app.handler.AppConfig;
import de.zalvelin.admin.app.handler.AudioPlayer;
import de.zalvelin.admin.app.handler.FragmentFactory;
import de.zalvelin.admin.app.handler.NavigationHandler;
import de.zalvelin.admin.app.handler.PreviewHandler;
import de.zalvelin.admin.app.handler.PushHandler;
import de.zalvelin.admin.app.handler.SyncState;
import de.zalvelin.admin.app.handler.WindowStyleHandler;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.utils.DateFormatter;
import de.zalvelin.admin.j5vosn.utils.ImageSettings;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.zalvelin.admin.j5vosn.utils.VersionCheck;
import de.galdebex.android.lunamas.LunaMasAppContext;
import de.galdebex.android.lunamas.LunaMasApplication;
import de.galdebex.android.lunamas.ProtocolConfig;
import de.galdebex.android.lunamas.statpoint.StatPointHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Creates the app's handlers at start and hands them out; applyConfig joins them when a config
 * arrives or is read from the cache.
 */
public class ApptitanApplication extends LunaMasApplication {

    /**
     * Null until onCreate has run in this process.
     */
    private static ApptitanApplication instance;

    private MainActivity mainActivity;
    private AppState appState;
    private SyncState syncState;
    private AppConfig appConfig;
    private WindowStyleHandler styleHandler;
    private NavigationHandler navigationHandler;
    private FragmentFactory fragmentFactory;
    private PreviewHandler previewHandler;
    private PushHandler pushHandler;
    private AudioPlayer audioPlayer;
    private VersionCheck versionCheck;
    private StatPointHelper tracker;
    private ImageSettings imageSettings;
    private DaoSession daoSession;
    private List overflowItems;
    /**
     * Also returned as the back stack start depth.
     */
    private int navigationStyle;

    public static ApptitanApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views and handlers built below already call getInstance().
        instance = this;
        // Both cache names are passed, but ProtocolConfig keeps only the share cache folder name.
        ProtocolConfig protocolConfig = new ProtocolConfig(getString(R.string.lunamas_app_token), getString(R.string.lunamas_app_secret),
                getString(R.string.lunamas_server), "LunaFileCache", "LunaFileShareToIntentCache");
        // Has to come before anything that sends requests or reads properties, since those go
        // through the app context.
        setAppContext(new LunaMasAppContext(this, protocolConfig));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Opening the writable database here runs the helper's creation or migration during
        // startup, on the main thread.
        daoSession = new DaoMaster(new DatabaseHelper(this, "apptitan.db", null).getWritableDatabase()).newSession();
        appState = new AppState();
        syncState = new SyncState();
        appConfig = new AppConfig();
        styleHandler = new WindowStyleHandler();
        navigationHandler = new NavigationHandler();
        fragmentFactory = new FragmentFactory();
        previewHandler = new PreviewHandler();
        pushHandler = new PushHandler(this);
        // Called right after construction, before the audio player and the objects after it exist.
        pushHandler.initPush();
        audioPlayer = new AudioPlayer(this);
        versionCheck = new VersionCheck(this);
        tracker = new StatPointHelper(this);
        imageSettings = new ImageSettings();
    }

    /**
     * Loads the given config, or the cached one for null, and when it is valid styles the window,
     * builds the navigation and marks the config as loaded.
     */
    public void applyConfig(JSONObject config) {
        // When load returns false, no handler is touched and the flags keep their values.
        if (appConfig.load(config)) {
            styleHandler.setStyle(appConfig.getStyles());
            // The style is set before navigation is built, so the modules loaded next are created
            // after it.
            styleHandler.applyStyle();
            navigationHandler.setStyle(appConfig.getNavigation());
            navigationHandler.setModules(appConfig.getTabs());
            navigationHandler.loadModules();
            // Both flags are set only after the modules have been loaded.
            onConfigLoaded();
        }
        // Runs on success and failure alike.
        LoadingIndicator.hide();
    }

    /**
     * The config held is current.
     */
    public void onConfigLoaded() {
        appState.setConfigInitialized(true);
        syncState.setReady(true);
    }

    public void onConfigFailed() {
        // Leaves the ready and config flags as they are.
        syncState.setLoading(false);
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public MainActivity getCurrentActivity() {
        // Only the main activity is tracked, so both getters return the same object, null before
        // setMainActivity.
        return getMainActivity();
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public AppState getAppState() {
        return appState;
    }

    public SyncState getSyncState() {
        return syncState;
    }

    public AppConfig getConfigHolder() {
        return appConfig;
    }

    public WindowStyleHandler getStyleHandler() {
        return styleHandler;
    }

    public NavigationHandler getModuleManager() {
        return navigationHandler;
    }

    public FragmentFactory getFragmentFactory() {
        return fragmentFactory;
    }

    public PreviewHandler getPreviewHandler() {
        return previewHandler;
    }

    public PushHandler getPushTagManager() {
        return pushHandler;
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public VersionCheck getVersionCheck() {
        return versionCheck;
    }

    public StatPointHelper getTracker() {
        return tracker;
    }

    public ImageSettings getImageSettings() {
        return imageSettings;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Modules that do not fit into the tab bar; shown by the "more" tab.
     */
    public void setOverflowItems(List overflowItems) {
        this.overflowItems = overflowItems;
    }

    public List getOverflowItems() {
        return overflowItems;
    }

    /**
     * 1 for the navigation drawer, whose modules sit on one back-stack entry, 0 for tabs and
     * dashboard.
     */
    public void setNavigationStyle(int navigationStyle) {
        this.navigationStyle = navigationStyle;
    }

    public int getBackStackStartDepth() {
        // Returns the style value itself: 1 after the drawer style is set, otherwise 0, including
        // before any call.
        return navigationStyle;
    }

    /**
     * False for null, "" and the text "null" that optString gives for a JSON null.
     */
    public boolean isNotEmpty(String value) {
        // Whitespace is not trimmed, so " " counts as not empty.
        return value != null && !value.isEmpty() && !value.equals("null");
    }

    public boolean isValidString(String value) {
        return isNotEmpty(value);
    }

    /**
     * For example "31.01.2016 14:05", or "31.01.2016" without times; null for no date.
     */
    public String formatDate(Date date, boolean showTimes) {
        if (date == null) {
            return null;
        }
        // A new formatter per call keeps calls independent, since SimpleDateFormat is not
        // thread-safe; Locale.GERMANY fixes the output whatever the device locale.
        return new SimpleDateFormat(showTimes ? "dd.MM.yyyy HH:mm" : "dd.MM.yyyy", Locale.GERMANY).format(date);
    }

    /**
     * Formats a server date such as "2016-01-31 14:05:09.000000"; other text comes back unchanged.
     */
    public String formatDate(String date, boolean showTimes) {
        // A null result, for text that does not match the pattern, returns the input as is;
        // "2016-01-31 14:05:09" with showTimes false gives "31.01.2016".
        Date parsed = DateFormatter.parseDate(date, "yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
        return parsed == null ? date : formatDate(parsed, showTimes);
    }
}
