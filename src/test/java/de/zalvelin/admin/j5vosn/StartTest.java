/*
 * Drives the main activity through start-up under Robolectric against a local HTTP server and
 * checks which fragment, dialog or cached file results. Each test changes one condition before or
 * during the start: a stopped server, a seeded config cache, no active network, a version-check
 * answer, or a config with its styles key renamed. It then waits with idleUntil until the screen
 * or the server's recorded requests match. The helpers cached and awaitFirstModule are shared
 * steps: cached finds a named JSON entry in the FileCache, and awaitFirstModule waits for the news
 * list and its action bar title. Tests that restart the server assign the new instance to the
 * server field, so later calls such as server.received reach it.
 */
package de.zalvelin.admin.j5vosn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;

import de.galdebex.android.lunamas.statpoint.StatPointHelper;
import de.galdebex.android.lunamas.util.FileCache;
import de.zalvelin.admin.app.database.dao.ModuleUpdatedAt;
import de.zalvelin.admin.app.database.dao.ModuleUpdatedAtDao;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.fragment.LoadingFragment;
import de.zalvelin.admin.j5vosn.fragment.NoConfigFragment;
import de.zalvelin.admin.j5vosn.news.ui.NewsListFragment;
import de.zalvelin.admin.j5vosn.utils.GatekeeperFragment;

import java.io.File;
import java.nio.file.Files;

import org.json.simple.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The app's start against the stand-in server: config from the ping or the cache, no config, no network, module data. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /**
     * Folder the server is started on when a test restarts it; its config.json is also the file
     * copied into the cache or edited into a new folder.
     */
    private static final String CONTENT = "stubs/server/content";
    /**
     * Store page prefix; the update tests expect the package name appended to it, e.g. the prefix
     * followed by activity.getPackageName().
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=";

    /**
     * Gives configWithoutStylesIsLeftOut its own folder for the edited config; JUnit deletes it
     * after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Only resolves where FileCache keeps the entry with this name and the json type; the file may
     * not exist yet, so callers poll exists() while idling.
     */
    private static File cached(String name) {
        ApptitanApplication app = ApptitanApplication.getInstance();
        return FileCache.getInstance(app, app).getFile(name, "json");
    }

    /**
     * Fails if the news list does not appear within 5000 ms, then idles 300 ms so pending
     * main-thread work runs before the title is read; returns the activity so it can wrap
     * startApp().
     */
    private MainActivity awaitFirstModule(MainActivity activity) {
        assertTrue(idleUntil(() -> shown(activity) instanceof NewsListFragment, 5000));
        idle(300);
        assertEquals("Aktuelles", String.valueOf(activity.getActionBar().getTitle()));
        return activity;
    }

    @Test
    public void launchLoadsConfigFromPingAndShowsFirstModule() throws Exception {
        // create() alone runs onCreate only, so the loading fragment can be checked before start
        // and resume move the lifecycle on.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        assertTrue(shown(controller.get()) instanceof LoadingFragment);
        MainActivity activity = controller.start().postCreate(null).resume().visible().get();

        awaitFirstModule(activity);
        // The first recorded ping body must carry a modules object whose value asks for the
        // config.
        JSONObject modules = (JSONObject) server.received("/sdkHandler/ping").get(0).get("modules");
        assertEquals("config", modules.get("value"));
        // The config file is not there right after the list shows, hence the wait before its bytes
        // are read.
        assertTrue(idleUntil(() -> cached("config").exists(), 2000));
        assertTrue(new String(Files.readAllBytes(cached("config").toPath())).contains("news-aktuell"));
        // The toolbar background must be a ColorDrawable with exactly this ARGB value; any other
        // drawable type fails at the cast.
        assertEquals(0xFF1565C0, ((ColorDrawable) activity.getToolbar().getBackground()).getColor());
    }

    @Test
    public void serverDownShowsNoConfigAndReloadLoadsConfig() throws Exception {
        // Stopped before the start, so the ping fails and the no-config screen is expected.
        server.stop();
        MainActivity activity = startApp();
        assertTrue(idleUntil(() -> shown(activity) instanceof NoConfigFragment, 3000));

        // The new server runs on the default port and replaces the field, so the reload reaches it
        // and the test's later calls use it.
        server = StandInServer.start(StandInServer.DEFAULT_PORT, new File(CONTENT));
        activity.findViewById(R.id.no_config_reload_button).performClick();
        awaitFirstModule(activity);
    }

    @Test
    public void serverDownStartsFromCachedConfig() throws Exception {
        server.stop();
        // Seeds the cache with the served config before the app starts, so the start has to rely
        // on it while the server is down.
        FileCache.getInstance(ApptitanApplication.getInstance(), ApptitanApplication.getInstance())
                .save("config", "json", Files.readAllBytes(new File(CONTENT, "config.json").toPath()));
        assertTrue(idleUntil(() -> cached("config").exists(), 2000));

        awaitFirstModule(startApp());
    }

    @Test
    public void withoutNetworkWarnsOffline() {
        ConnectivityManager cm = (ConnectivityManager) ApptitanApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Only create() runs, so the warning dialog must already be showing after onCreate.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Title and message are compared with string resources, so a change of wording changes
        // both sides.
        assertEquals(activity.getString(R.string.network_unavailable_long), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.network_unavailable_but_config), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void moduleFetchesItsDataCachesItAndRecordsTheUpdate() throws Exception {
        MainActivity activity = awaitFirstModule(startApp());
        // Waits for a served headline to be rendered inside the container, up to 5000 ms.
        assertTrue(idleUntil(() -> texts(activity.findViewById(R.id.container))
                .contains("Wochenmarkt zieht auf den Lindenplatz"), 5000));

        // Module data is cached under its file id, the same key the update record is looked up by
        // below.
        assertTrue(idleUntil(() -> cached("news-aktuell").exists(), 2000));
        // Read as UTF-8 because the expected text has a non-ASCII character.
        assertTrue(new String(Files.readAllBytes(cached("news-aktuell").toPath()), "UTF-8").contains("Alte Mühlenbrücke"));
        // unique() gives null for no matching row and throws for several, so a missing record
        // fails with a NullPointerException at getLastUpdate.
        ModuleUpdatedAt record = ApptitanApplication.getInstance().getDaoSession().getModuleUpdatedAtDao()
                .queryBuilder().where(ModuleUpdatedAtDao.Properties.FileUuid.eq("news-aktuell")).unique();
        assertNotNull(record.getLastUpdate());
    }

    // rules the start rests on

    @Test
    public void lockedVersionCheckShowsTheGate() {
        // The server answers the version check with the locked state.
        server.setVersionCheck("locked", "9.9", false);
        MainActivity activity = startApp();

        assertTrue(idleUntil(() -> shown(activity) instanceof GatekeeperFragment, 3000));
        assertTrue(texts(activity.findViewById(R.id.container)).contains(activity.getString(R.string.gatekeeper_lockdown_text)));
        // The gate also hides the action bar.
        assertFalse(activity.getActionBar().isShowing());
    }

    @Test
    public void updateHintWithoutStoreLinkOpensTheStorePage() {
        // Outdated, with null where the store link goes and not forced, so a dismissible hint is
        // expected instead of the gate.
        server.setVersionCheck("outdated", null, false);
        MainActivity activity = startApp();
        // the loading indicator is the latest dialog, hidden
        AlertDialog hint = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertTrue(hint.isShowing());
        // The positive button opens the store page built from the package name, as no link was
        // given.
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the click run before the started intent is read.
        idle(100);
        assertEquals(STORE + activity.getPackageName(), nextIntent().getDataString());
    }

    @Test
    public void forcedUpdateWithoutStoreLinkOpensTheStorePage() {
        // Same answer as the hint test but forced, so the gatekeeper fragment replaces the content
        // instead of a dialog.
        server.setVersionCheck("outdated", null, true);
        MainActivity activity = startApp();
        assertTrue(idleUntil(() -> shown(activity) instanceof GatekeeperFragment, 3000));
        activity.findViewById(R.id.gatekeeper_forceupdate_updatebutton).performClick();
        assertEquals(STORE + activity.getPackageName(), nextIntent().getDataString());
    }

    @Test
    public void statPointAddedWhileSendingStaysForTheNextSend() {
        startApp();
        StatPointHelper tracker = ApptitanApplication.getInstance().getTracker();
        // The sent point is added before sendStoredPoints and the second one right after it, while
        // the send is still running.
        tracker.addStatPoint("log", "gesendet", null);
        tracker.sendStoredPoints();
        tracker.addStatPoint("log", "neu", null);
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences stored = activity.getSharedPreferences("StatpointPreferences", 0);
        // The send's clearing must remove only the sent entry from the stored array; the point
        // added meanwhile has to stay.
        assertTrue(idleUntil(() -> !stored.getString("statpointjsonarraystring", "").contains("gesendet"), 3000));
        assertTrue(stored.getString("statpointjsonarraystring", "").contains("neu"));
    }

    @Test
    public void configWithoutStylesIsLeftOut() throws Exception {
        server.stop();
        File content = temp.newFolder();
        String config = new String(Files.readAllBytes(new File(CONTENT, "config.json").toPath()), "UTF-8");
        // replaceFirst renames only the first "styles" key and leaves the rest as served; the
        // quotes have no regex meaning.
        Files.write(new File(content, "config.json").toPath(), config.replaceFirst("\"styles\"", "\"unused\"").getBytes("UTF-8"));
        server = StandInServer.start(StandInServer.DEFAULT_PORT, content);

        MainActivity activity = startApp();
        // Exactly one ping arrives, so the app does not retry after dropping the config.
        assertEquals(1, server.received("/sdkHandler/ping").size());
        // The config is not taken: the app state stays uninitialized and the loading fragment
        // stays shown.
        assertFalse(ApptitanApplication.getInstance().getAppState().isConfigInitialized());
        assertTrue(shown(activity) instanceof LoadingFragment);
    }
}
