package de.zalvelin.admin.j5vosn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.galdebex.android.lunamas.util.FileCache;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Runs the stand-in server beside the app, as on the start command, and waits for the app's background work;
 * opens modules and taps their views as a user would; a tall screen lays out whole lists.
 */
@Config(qualifiers = "h2000dp")
public abstract class AppTestSupport {

    /**
     * A new server for each test; tests in a subclass may stop it or replace it.
     */
    protected StandInServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // a device has an ANDROID_ID; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "3f2a9c41d07be865");
        // the cache outlives the app of an earlier test in this class loader
        FileCache.instance = null;
        // Every test uses the same port, so the previous test's server must be stopped before this
        // one can start.
        server = StandInServer.start(StandInServer.DEFAULT_PORT, new File("stubs/server/content"));
    }

    @After
    public void stopServer() {
        // the loading dialog is kept in a static field: left open, the next test's app would dismiss it
        LoadingIndicator.hide();
        // Null when the start in startServer failed.
        if (server != null) {
            server.stop();
        }
    }

    protected MainActivity startApp() {
        open();
        // A fixed wait for the ping and the config, not a condition.
        idle(3000);
        return activity;
    }

    /** Starts the app, then taps the tab and entries as they show, e.g. "Mehr", "QR-Scanner"; answers the module's view. */
    protected View open(String... path) {
        return open(new Intent(), path);
    }

    protected View open(Intent intent, String... path) {
        // setup runs create, start, resume and makes the activity visible, as a real launch would.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        for (String text : path) {
            // Tabs and entries show only after the config arrives, so each step waits up to 5000
            // ms. The failure message names the missing text.
            assertTrue(text, idleUntil(() -> find(text) != null, 5000));
            tap(text);
        }
        return container();
    }

    protected View container() {
        return activity.findViewById(R.id.container);
    }

    protected static Fragment shown(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    protected String shownTexts() {
        return texts(container());
    }

    /** Waits until the module shows the text; answers the module's texts. */
    protected String shows(String part) {
        boolean shown = idleUntil(() -> shownTexts().contains(part), 5000);
        assertTrue(shownTexts(), shown);
        return shownTexts();
    }

    /** The view in the module, or else in the tab bar, that shows the text. */
    protected View find(String text) {
        View view = find(container(), text);
        // The tab bar is searched only when the module shows no such text.
        return view != null ? view : find(activity.findViewById(R.id.sliding_tabs), text);
    }

    /** Taps the view in the module, or else the tab, that shows the text. */
    protected void tap(String text) {
        touch(find(text), text);
    }

    /** Taps the view below root that shows the text. */
    protected static void tap(View root, String text) {
        touch(find(root, text), text);
    }

    /** Taps the view, or the row, tab or tile around it, as a user's touch would reach it. */
    private static void touch(View view, String text) {
        assertNotNull(text, view);
        // Climbs to the first ancestor with a click listener, or to a direct child of an
        // AdapterView. One of the two must exist above the view.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            AdapterView list = (AdapterView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        // 300 ms for the work the click posts.
        idle(300);
    }

    /** The shown view below view whose text, trimmed, or hint is the text. */
    protected static View find(View view, String text) {
        // The text is trimmed before comparing; the hint is compared as it stands.
        return find(view, v -> v instanceof TextView && (text.equals(((TextView) v).getText().toString().trim())
                || text.equals(String.valueOf(((TextView) v).getHint()))));
    }

    protected static View find(View view, Predicate<View> match) {
        // A hidden or gone view is skipped together with everything below it. The search is
        // depth-first, and the first match in child order wins.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of the list below root that shows the text. */
    protected static View rowOf(View root, String text) {
        View view = find(root, text);
        // The text must be inside a list row; otherwise the climb runs past the root.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the items of the latest dialog's list. */
    protected static AlertDialog choose(int... items) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int item : items) {
            // No row view is passed and the position doubles as the id, so only listeners that use
            // the position respond.
            list.performItemClick(null, item, item);
        }
        idle(300);
        return dialog;
    }

    protected static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Answers the scan the app started through the ZXing integration with the value. */
    protected void scanned(String value) {
        // The next activity started for a result must be the scan. It is answered with RESULT_OK
        // and the value under "SCAN_RESULT".
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", value));
        idle(1500);
    }

    /** Idles the main looper until the condition holds, at most millis; answers the condition. */
    protected static boolean idleUntil(BooleanSupplier condition, long millis) {
        // A wall-clock deadline. Sleeping 50 ms between idles lets background threads post their
        // results to the main looper.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep();
        }
        // The condition is checked once more after the deadline.
        return condition.getAsBoolean();
    }

    protected static void idle(long millis) {
        // The condition never holds, so this always idles for the full time.
        idleUntil(() -> false, millis);
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag for the caller.
            Thread.currentThread().interrupt();
        }
    }

    /** The texts of the shown text views below the view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; hidden views and all below them are skipped by the check
        // above.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
