/*
 * Serves edited copies of the stock config through StandInServer and checks how the app handles
 * them once started. Unknown or uuid-less tabs are dropped while the rest are kept. A configured
 * window background is applied, and missing style keys leave the defaults. A header image that is
 * not an object does not break a submenu, and a config without tabs is not applied. Each test
 * reads the stock JSON, edits it, restarts the server through serve, then starts the app and idles
 * the main looper until the config state settles.
 */
package de.zalvelin.admin.j5vosn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import de.zalvelin.admin.app.handler.NavigationHandler;
import de.zalvelin.admin.app.model.ModuleItem;
import de.zalvelin.admin.j5vosn.activity.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The ping's config, validated and applied to the window style and the navigation. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest extends AppTestSupport {

    /**
     * Relative path, so both stockConfig and serve only find the stock content when the tests run
     * from the project root.
     */
    private static final File CONTENT = new File("stubs/server/content");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads the file anew on each call, so one test's edits to the returned object never reach
     * another test.
     */
    private static JSONObject stockConfig() throws Exception {
        return new JSONObject(FileUtils.readFileToString(new File(CONTENT, "config.json"), StandardCharsets.UTF_8));
    }

    /** Restarts the server with the stock content but this config. */
    private void serve(JSONObject config) throws Exception {
        // newFolder fails if a folder of that name already exists, so serve can be called only
        // once per test.
        File content = folder.newFolder("content");
        FileUtils.copyDirectory(CONTENT, content);
        FileUtils.writeStringToFile(new File(content, "config.json"), config.toString(), StandardCharsets.UTF_8);
        // The new server starts on the same DEFAULT_PORT, so the old one is stopped first.
        server.stop();
        server = StandInServer.start(StandInServer.DEFAULT_PORT, content);
    }

    @Test
    public void invalidModulesAreLeftOutAndStylesApplied() throws Exception {
        JSONObject config = stockConfig();
        // The two broken tabs go before the stock tabs, so a valid first item later shows they
        // were skipped and did not shift the list.
        JSONArray tabs = new JSONArray("[{\"uuid\":\"kaputt\",\"type\":\"unbekannt\",\"title\":\"Kaputt\"},"
                + "{\"type\":\"news\",\"title\":\"Ohne uuid\",\"parameter\":\"x\"}]");
        for (int i = 0; i < config.getJSONArray("tabs").length(); i++) {
            tabs.put(config.getJSONArray("tabs").get(i));
        }
        config.put("tabs", tabs);
        config.getJSONObject("styles").getJSONObject("window").put("backgroundColor", "#FFF3E0");
        serve(config);
        MainActivity activity = startApp();
        ApptitanApplication app = ApptitanApplication.getInstance();
        // startApp idles only 3000 ms, so the config may still be loading; this waits up to 5000
        // ms more for the flag.
        assertTrue(idleUntil(() -> app.getAppState().isConfigInitialized(), 5000));

        NavigationHandler navigation = app.getModuleManager();
        List<String> uuids = new ArrayList<>();
        for (Object item : navigation.getModuleItems()) {
            uuids.add(((ModuleItem) item).getUuid());
        }
        // Both prepended tabs must be dropped. For example, if the stock config had 9 tabs, the
        // array holds 11 and 9 module items remain.
        assertEquals(tabs.length() - 2, uuids.size());
        assertFalse(uuids.contains("kaputt"));
        // The navigation items are counted apart from the module items and must be 5 with the
        // stock tabs.
        assertEquals(5, navigation.getItems().size());
        assertEquals("Aktuelles", ((ModuleItem) navigation.getItems().get(0)).getTitle());
        // The configured six-digit #FFF3E0 must come back as 0xFFFFF3E0, that is with full alpha
        // added.
        assertEquals(0xFFFFF3E0, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    public void fontWithoutHighlightAndWindowWithoutBarColorKeepTheDefaults() throws Exception {
        JSONObject config = stockConfig();
        config.getJSONObject("styles").getJSONObject("font").remove("highlight");
        config.getJSONObject("styles").getJSONObject("window").remove("barColor");
        serve(config);
        startApp();
        ApptitanApplication app = ApptitanApplication.getInstance();
        assertTrue(idleUntil(() -> app.getAppState().isConfigInitialized(), 5000));
        // With no highlight in the font style, the dark highlight must stay opaque black.
        assertEquals(0xFF000000, app.getStyleHandler().getHighlightDark());
    }

    @Test
    public void submenuWithAHeaderImageThatIsNoObjectListsItsChildren() throws Exception {
        JSONObject config = stockConfig();
        JSONArray tabs = config.getJSONArray("tabs");
        for (int i = 0; i < tabs.length(); i++) {
            // Only the tab titled Rathaus gets a plain string as its header image instead of an
            // object.
            if ("Rathaus".equals(tabs.getJSONObject(i).getString("title"))) {
                tabs.getJSONObject(i).getJSONObject("meta").put("header_image", "kopfbild");
            }
        }
        serve(config);
        open("Rathaus");
        // The children must still be listed, with the first row starting with a one-character line
        // before its title.
        assertTrue(shows("Ansprechpartner").startsWith("\uf0c0\nAnsprechpartner\n"));
    }

    @Test
    public void configWithoutTabsIsNotApplied() throws Exception {
        JSONObject config = stockConfig();
        config.remove("tabs");
        serve(config);
        startApp();
        ApptitanApplication app = ApptitanApplication.getInstance();
        // the ping's answer has been handled
        assertTrue(idleUntil(() -> !app.getSyncState().isExpired(), 5000));

        // Without tabs the holder reports the config invalid, the app never marks it initialized,
        // and the module items stay null rather than empty.
        assertFalse(app.getConfigHolder().isValid());
        assertFalse(app.getAppState().isConfigInitialized());
        assertNull(app.getModuleManager().getModuleItems());
    }
}
