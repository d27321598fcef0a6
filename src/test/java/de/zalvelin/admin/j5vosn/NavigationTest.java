/*
 * Starts the app against the test server's config and checks each navigation style. The style
 * comes from the config file chosen before startApp: tabs with a Mehr overflow by default, or else
 * the drawer or dashboard config. Tests read the tab strip through strip() and check its text, the
 * selected child and the fragment shown. NATIVE graphics mode makes drawing produce real pixels,
 * which the styling test reads back. The last group feeds JSON modules to the shared
 * NavigationHandler via setModules and then loadModules. It checks which modules become tabs,
 * which overflow and which are dropped.
 */
package de.zalvelin.admin.j5vosn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.zalvelin.admin.app.handler.NavigationHandler;
import de.zalvelin.admin.app.model.ModuleItem;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.contacts.ui.ContactListFragment;
import de.zalvelin.admin.j5vosn.event.fragment.EventModuleFragment;
import de.zalvelin.admin.j5vosn.fragment.DashboardFragment;
import de.zalvelin.admin.j5vosn.gallery.ui.GalleryFragment;
import de.zalvelin.admin.j5vosn.navigation.submenu.SubmenuFragment;
import de.zalvelin.admin.j5vosn.news.ui.NewsListFragment;
import de.zalvelin.admin.j5vosn.poi.PoiListFragment;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTabbar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The navigation styles of the config (tabs, "more", drawer, dashboard), submenus, back and styling. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigationTest extends AppTestSupport {

    @Test
    public void tabsShowFirstFourModulesAndATapShowsItsModule() {
        MainActivity activity = startApp();
        ViewGroup strip = strip(activity);
        // The strip holds the first four modules plus Mehr, each as a glyph line followed by a
        // title. On start, the first tab is selected and its news list is shown.
        assertEquals("\uf1ea\nAktuelles\n\uf073\nTermine\n\uf041\nOrte\n\uf0c9\nRathaus\n\uf0c9\nMehr\n", texts(strip));
        assertTrue(shown(activity) instanceof NewsListFragment);
        assertTrue(strip.getChildAt(0).isSelected());

        // A tap moves the selection: the tapped tab is selected and the first one no longer is.
        tap(strip, "Termine");
        assertTrue(shown(activity) instanceof EventModuleFragment);
        assertTrue(strip.getChildAt(1).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());
    }

    @Test
    public void moreTabListsTheRestAndOpensOne() {
        MainActivity activity = startApp();
        tap(strip(activity), "Mehr");
        assertTrue(shown(activity) instanceof SubmenuFragment);
        String list = texts(container());
        // Mehr lists only the modules beyond the tabs, starting with Bilder, and leaves out Orte,
        // which already has a tab.
        assertTrue(list, list.startsWith("\uf03e\nBilder\n\uf121\nStadtgeschichte\n"));
        assertFalse(list, list.contains("Orte"));

        tap(container(), "Bilder");
        assertTrue(shown(activity) instanceof GalleryFragment);
    }

    @Test
    public void drawerListsModulesAndChoosingOneOpensItAndClosesTheDrawer() {
        // The config file must be set before startApp, since the navigation style is decided at
        // start.
        server.setConfigFile("config-drawer.json");
        MainActivity activity = startApp();
        View drawer = activity.findViewById(R.id.navigation_drawer);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals("\uf1ea\nAktuelles\n\uf073\nTermine\n\uf0c9\nRathaus\n\uf0ac\nStadtportal\n", texts(drawer));
        assertTrue(shown(activity) instanceof NewsListFragment);

        tap(drawer, "Termine");
        assertTrue(shown(activity) instanceof EventModuleFragment);
        // Choosing a module opens it and sets the drawer to GONE.
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void dashboardShowsATileForEachModuleAndATapOpensIt() {
        server.setConfigFile("config-dashboard.json");
        MainActivity activity = startApp();
        assertTrue(shown(activity) instanceof DashboardFragment);
        ViewGroup grid = activity.findViewById(R.id.dashboard_gridview);
        assertEquals("\uf1ea\nAktuelles\n\uf073\nTermine\n\uf0c9\nRathaus\nStadtportal\n", texts(grid));
        // The tile at index 3, Stadtportal, has no glyph line in the text above. Its image must
        // load within 3000 ms.
        ImageView image = ((ApptitanImageView) grid.getChildAt(3).findViewById(R.id.dashbaord_item_imageview))
                .getImageView();
        assertTrue(idleUntil(() -> image.getDrawable() != null, 3000));

        tap(grid, "Rathaus");
        assertTrue(shown(activity) instanceof SubmenuFragment);
    }

    @Test
    public void submenuListsChildrenUnderItsHeaderImageAndBackReturns() {
        MainActivity activity = startApp();
        tap(strip(activity), "Rathaus");
        ViewGroup list = activity.findViewById(R.id.sub_module_list_view);
        // The submenu list's first child is the header image row, and the children follow it.
        assertNotNull(list.getChildAt(0).findViewById(R.id.recycler_header_image));
        assertTrue(texts(list).startsWith("\uf0c0\nAnsprechpartner\n\uf2b9\nÄmter\n"));

        tap(list, "Ansprechpartner");
        assertTrue(shown(activity) instanceof ContactListFragment);
        // Back from the opened child returns to the submenu.
        activity.onBackPressed();
        idle(300);
        assertTrue(shown(activity) instanceof SubmenuFragment);
    }

    @Test
    public void backAtTheStartAsksAndYesEndsTheApp() {
        MainActivity activity = startApp();
        // Back at the start screen only shows a dialog and does not finish the activity; the
        // positive button then finishes it.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stylesColourTheBarsTabsAndTextsAndShowTheBackgroundImage() {
        MainActivity activity = startApp();
        // The toolbar, window and tab backgrounds are plain ColorDrawables, so their colours are
        // compared directly.
        assertEquals(0xFF1565C0, ((ColorDrawable) activity.getToolbar().getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        ViewGroup strip = strip(activity);
        View tab = strip.getChildAt(1);
        assertEquals(0xFF1565C0, ((ColorDrawable) tab.getBackground()).getColor());
        assertEquals(0xFF212121, ((TextView) tab.findViewById(R.id.tabbar_item_title)).getCurrentTextColor());
        // the first tab is marked by a bar in the tab highlight colour along its bottom edge
        View tabbar = activity.findViewById(R.id.sliding_tabs);
        Bitmap bitmap = Bitmap.createBitmap(tabbar.getWidth(), tabbar.getHeight(), Bitmap.Config.ARGB_8888);
        tabbar.draw(new Canvas(bitmap));
        // 2 px above the strip's bottom, the pixel under the selected first tab has the highlight
        // colour. 6 px above the bottom under the unselected second tab, it still has the tab
        // background.
        assertEquals(0xFFFFB300, bitmap.getPixel(strip.getChildAt(0).getWidth() / 2, strip.getHeight() - 2));
        assertEquals(0xFF1565C0, bitmap.getPixel(tab.getLeft() + tab.getWidth() / 2, strip.getHeight() - 6));
        ApptitanImageView background = activity.findViewById(R.id.window_background_image_view);
        assertEquals(View.VISIBLE, background.getVisibility());
        assertTrue(idleUntil(() -> background.getImageView().getDrawable() != null, 3000));

        tap(strip, "Termine");
        // The section title appears only after the events load, so the test waits up to 3000 ms
        // before checking its colour.
        assertTrue(idleUntil(() -> activity.findViewById(R.id.event_list_item_section_title) != null, 3000));
        TextView month = activity.findViewById(R.id.event_list_item_section_title);
        assertEquals(0xFFE65100, month.getCurrentTextColor());
    }

    @Test
    public void monkeyrunnerScreenshotSelectsTabOneOrTwoAndShowsItsModule() {
        MainActivity activity = startApp();
        // A view with the screen-2 id selects tab 2 and its place list; any other view selects tab
        // 1 and the events.
        View screen2 = new View(activity);
        screen2.setId(R.id.monkeyrunner_screen_2);
        activity.showFragmentForMonkeyrunnerScreenshot(screen2);
        idle(300);
        assertTrue(strip(activity).getChildAt(2).isSelected());
        assertTrue(shown(activity) instanceof PoiListFragment);

        activity.showFragmentForMonkeyrunnerScreenshot(new View(activity));
        idle(300);
        assertTrue(strip(activity).getChildAt(1).isSelected());
        assertTrue(shown(activity) instanceof EventModuleFragment);
    }

    // Rules of NavigationHandler.loadModules

    @Test
    public void firstFourValidModulesBecomeTabsAndTheRestOverflowWithoutInvalidOnes() throws Exception {
        MainActivity activity = startApp();
        // Of the eight names, no-type and no-uuid are dropped, leaving A to F. The items are A to
        // D plus a flagged entry at index 4, shown as null, which gives the Mehr tab. E and F
        // overflow, and getModuleItems keeps all six valid modules in order.
        NavigationHandler handler = loadModules("A", "no-type", "B", "C", "D", "no-uuid", "E", "F");
        assertEquals("[A, B, C, D, null]", titles(handler.getItems()).toString());
        assertTrue(((ModuleItem) handler.getItems().get(4)).isFlagged());
        assertEquals("[E, F]", titles(ApptitanApplication.getInstance().getOverflowItems()).toString());
        assertEquals("[A, B, C, D, E, F]", titles(handler.getModuleItems()).toString());
        assertTrue(texts(strip(activity)).endsWith("\nD\n\uf0c9\nMehr\n"));
    }

    @Test
    public void fourValidModulesGiveNoMoreTab() throws Exception {
        MainActivity activity = startApp();
        // Exactly four valid modules give no flagged item, an empty overflow and a strip of four
        // children.
        NavigationHandler handler = loadModules("A", "B", "C", "D", "no-type");
        assertEquals("[A, B, C, D]", titles(handler.getItems()).toString());
        assertTrue(ApptitanApplication.getInstance().getOverflowItems().isEmpty());
        assertEquals(4, strip(activity).getChildCount());
    }

    @Test
    public void noValidModuleLeavesTheTabsAsTheyAre() throws Exception {
        MainActivity activity = startApp();
        NavigationHandler handler = ApptitanApplication.getInstance().getModuleManager();
        // The only module has an unknown type, so loadModules returns false and the strip keeps
        // the five children it had from startup.
        handler.setModules(new JSONArray("[{\"title\":\"X\",\"type\":\"unknown\",\"uuid\":\"x\"}]"));
        assertFalse(handler.loadModules());
        assertEquals(5, strip(activity).getChildCount());
    }

    @Test
    public void reloadedDashboardShowsItsTilesAlsoOneWithAnImageIconWithoutImage() throws Exception {
        server.setConfigFile("config-dashboard.json");
        MainActivity activity = startApp();
        NavigationHandler handler = ApptitanApplication.getInstance().getModuleManager();
        // image_icon holds only text_disabled, with no image, yet the dashboard still ends with
        // tile A.
        handler.setModules(new JSONArray("[{\"title\":\"A\",\"type\":\"news\",\"uuid\":\"m-a\","
                + "\"meta\":{\"image_icon\":{\"text_disabled\":false}}}]"));
        assertTrue(handler.loadModules());
        idle(300);
        assertTrue(shown(activity) instanceof DashboardFragment);
        assertTrue(texts(activity.findViewById(R.id.dashboard_gridview)).endsWith("\nA\n"));
    }

    @Test
    public void tabbarTakesTabsWithoutIconsAfterIconsAndThenNone() {
        MainActivity activity = startApp();
        ApptitanTabbar tabbar = activity.findViewById(R.id.sliding_tabs);
        tabbar.removeAllViews();
        // With false as the second argument, the strip text starts with the titles alone, without
        // glyph lines.
        tabbar.setTabs(ApptitanApplication.getInstance().getModuleManager().getItems(), false);
        assertTrue(texts(strip(activity)).startsWith("Aktuelles\nTermine\n"));

        tabbar.removeAllViews();
        tabbar.setTabs(new ArrayList(), false);
        // Drawing a tab bar that has no tabs must complete without throwing.
        tabbar.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    }

    /** Modules of type news titled by the names; "no-type" has an unknown type, "no-uuid" no uuid. */
    private static NavigationHandler loadModules(String... names) throws Exception {
        JSONArray modules = new JSONArray();
        for (String name : names) {
            // The uuid is m- followed by the name, except for no-uuid, which gets an empty one;
            // the helper then asserts that loadModules succeeds and idles.
            modules.put(new JSONObject().put("title", name)
                    .put("type", name.equals("no-type") ? "unknown" : "news")
                    .put("uuid", name.equals("no-uuid") ? "" : "m-" + name));
        }
        NavigationHandler handler = ApptitanApplication.getInstance().getModuleManager();
        handler.setModules(modules);
        assertTrue(handler.loadModules());
        idle(300);
        return handler;
    }

    private static List<String> titles(List items) {
        List<String> titles = new ArrayList<String>();
        for (Object item : items) {
            // Flagged items are recorded as null so their position in the list stays visible.
            titles.add(((ModuleItem) item).isFlagged() ? null : ((ModuleItem) item).getTitle());
        }
        return titles;
    }

    private static ViewGroup strip(MainActivity activity) {
        // The strip is the first child of the sliding_tabs view, and the tabs are its own
        // children.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
    }
}
