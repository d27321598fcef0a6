package de.zalvelin.admin.j5vosn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.zalvelin.admin.j5vosn.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Opens modules and taps their views as a user would; a tall screen lays out whole lists. */
@Config(qualifiers = "h2000dp")
abstract class ScanAndServiceModulesSupport extends AppTestSupport {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Starts the app, then taps the tab and entries, e.g. "Mehr", "QR-Scanner". */
    void open(String... path) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        for (String text : path) {
            assertTrue(text, idleUntil(() -> find(activity.getWindow().getDecorView(), text) != null, 5000));
            tap(text);
        }
    }

    String shownTexts() {
        return texts(activity.findViewById(R.id.container));
    }

    /** Waits until the module shows the text. */
    void shows(String part) {
        boolean shown = idleUntil(() -> shownTexts().contains(part), 5000);
        assertTrue(shownTexts(), shown);
    }

    Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the row, button or tab that shows the text. */
    void tap(String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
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
        idle(300);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the items of the latest dialog's list. */
    static AlertDialog choose(int... items) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int item : items) {
            list.performItemClick(null, item, item);
        }
        idle(300);
        return dialog;
    }

    /** Answers the scan the app started through the ZXing integration with the value. */
    void scanned(String value) {
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", value));
        idle(1500);
    }
}
