/*
 * Opens the waste calendar module through the app's menus and checks its screens by the text they
 * show and by the JSON bodies the app posts to the garbage endpoints. openGarbage opens the
 * module, waits for the overview and taps through the given labels; search types into the options
 * menu's search view. lastPosted waits for a request to an endpoint and returns its last body
 * without the appheader key. Expected section titles come from day, relative to the current date
 * and in the default locale, so they match whichever day the tests run.
 */
package de.zalvelin.admin.j5vosn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SearchView;

import de.zalvelin.admin.j5vosn.features.modules.garbage.street.parser.StreetParseTask;
import de.zalvelin.admin.j5vosn.garbage.reminder.request.AddRemindersRequest;
import de.zalvelin.admin.j5vosn.garbage.viewholder.GarbageClearanceViewHolder;
import de.zalvelin.admin.j5vosn.garbage.viewholder.GarbageSectionViewHolder;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.Schedule;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Waste collection: next dates, streets and districts with search, a district's dates, reminders. */
@RunWith(RobolectricTestRunner.class)
public class WasteCollectionTest extends AppTestSupport {

    /**
     * Path prefix of the garbage endpoints; lastPosted appends the endpoint file name.
     */
    private static final String GARBAGE = "/api/v1.0/mobile/appadmin/garbage/";

    /** The section title of a collection day, e.g. "Monday: 14.12.2026". */
    private static String day(int fromToday) {
        // The pattern uses Locale.getDefault(), so the weekday name follows the locale the tests
        // run in.
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("EEEE: dd.MM.yyyy", Locale.getDefault()));
    }

    private void openGarbage(String... path) {
        // Menu path Rathaus then Abfallkalender; shows waits for the district prefix that the
        // overview rows carry.
        open("Rathaus", "Abfallkalender");
        shows("Bezirk: ");
        // Labels are tapped in order, so a path can lead several screens deep.
        for (String text : path) {
            tap(text);
        }
    }

    private void search(String query) {
        ((SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_menu_search).getActionView())
                .setQuery(query, false);
        idle(300);
    }

    /** What the app posted last to the endpoint, without the app header. */
    private String lastPosted(String endpoint) {
        // The endpoint name is the failure message, so a timeout names the endpoint.
        assertTrue(endpoint, idleUntil(() -> !server.received(GARBAGE + endpoint).isEmpty(), 5000));
        // Lets the app handle the answer before the caller checks the screen.
        idle(300);
        List<JSONObject> posted = server.received(GARBAGE + endpoint);
        // Removes the header from the server's recorded object itself, so only the body fields
        // remain, e.g. just the module id for NextCollectionDates.
        posted.get(posted.size() - 1).remove("appheader");
        return posted.get(posted.size() - 1).toJSONString();
    }

    @Test
    public void overviewShowsTheNextCollectionsByDay() {
        openGarbage();
        // shownTexts also serves as the failure message; the overview lists its three buttons,
        // then one section per day with each type and its district.
        assertTrue(shownTexts(), shownTexts().startsWith("Straßensuche\nBezirke\nMeine Erinnerungen\n" + day(1)
                + "\nRestmüll\nBezirk: Altstadt\nBiotonne\nBezirk: Altstadt\n" + day(2) + "\nRestmüll\nBezirk: Seeviertel\n"));
        assertEquals("{\"id\":\"abfall-lindenbrueck\"}", lastPosted("NextCollectionDates.json"));
    }

    @Test
    public void streetSearchFindsStreetsByNameOrDistrictAndOpensTheirDistrict() {
        openGarbage("Straßensuche");
        shows("Bergstraße\nKirchgasse\nLindenallee\n");
        // "see" keeps Seestraße by name and Schulweg and Uferweg, which do not contain it and so
        // must match through their district.
        search("see");
        assertEquals("Schulweg\nSeestraße\nUferweg\n", shownTexts());

        tap("Seestraße");
        // Seestraße opens its district's dates; the title is checked separately because the dates
        // are matched anywhere in the text.
        shows("\n" + day(2) + "\nRestmüll\nGelber Sack\n" + day(9) + "\n");
        assertTrue(shownTexts().startsWith("Bezirk Seeviertel\n"));
    }

    @Test
    public void streetListAnsweredWhilePausedShowsOnResume() {
        openGarbage();
        // The street button is clicked and the main looper idled once so the request goes out
        // before the pause; the answer arriving within the 1500 ms must show after resume.
        activity.findViewById(R.id.viewholder_garbage_street_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause();
        idle(1500);
        controller.resume();
        shows("Bergstraße\nKirchgasse\n");
    }

    @Test
    public void streetParseTaskStartedWithoutArgumentsDeliversTheStreets() throws Exception {
        // One street in one district, with m as the module id.
        StreetParseTask task = new StreetParseTask(new JSONArray("[{\"title\":\"Seestraße\",\"district\":{\"title\":\"Seeviertel\",\"id\":12}}]"), "m");
        List<?>[] loaded = new List<?>[1];
        task.listener = streets -> loaded[0] = streets;
        // execute() gets no arguments, so the task has to work from the array passed to its
        // constructor.
        task.execute();
        assertTrue(idleUntil(() -> loaded[0] != null, 3000));
        // One street in gives one street out.
        assertEquals(1, loaded[0].size());
    }

    @Test
    public void recycledRowsShowTheDistrictAndTitleOfTheirNewItem() {
        openGarbage();
        LinearLayout parent = new LinearLayout(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        GarbageClearanceViewHolder row = new GarbageClearanceViewHolder((LinearLayout) inflater.inflate(R.layout.viewholder_garbage_next_clearance, parent, false));
        Schedule item = new Schedule();
        item.setTitle("Restmüll");
        // The row is bound twice to the same item, the second time after setDate; the rebind must
        // show that value behind "Bezirk: ".
        row.bind(item);
        item.setDate("Altstadt");
        row.bind(item);
        assertEquals("Restmüll\nBezirk: Altstadt\n", texts(row.itemView));
        GarbageSectionViewHolder section = new GarbageSectionViewHolder((LinearLayout) inflater.inflate(R.layout.viewholder_garbage_section, parent, false));
        // An empty title followed by a real one checks that the section shows only the latest.
        section.bindTitle("");
        section.bindTitle("Morgen");
        assertEquals("Morgen\n", texts(section.itemView));
    }

    @Test
    public void districtSearchOpensADistrictWhereRemindersAreSetAndUnset() {
        // Expected dates of Am Lindenberg: day 3 with one type, day 10 with three.
        String dates = "\n" + day(3) + "\nBiotonne\n" + day(10) + "\nRestmüll\nPapier\nGelber Sack\n";
        openGarbage("Bezirke");
        shows("Bezirk Altstadt\nBezirk Am Lindenberg\nBezirk Seeviertel\n");
        // "linden" matches Bezirk Am Lindenberg although it is spelled with a capital L there, so
        // the filter ignores case.
        search("linden");
        assertEquals("Bezirk Am Lindenberg\n", shownTexts());
        tap("Bezirk Am Lindenberg");
        shows(dates);

        tap("Erinnerung einrichten");
        // choose(1, 2) checks the second and third entries, which are posted as variant ids 2 and
        // 3 for district 13.
        choose(1, 2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("{\"variant_ids\":[2,3],\"district_id\":13,\"id\":\"abfall-lindenbrueck\"}", lastPosted("AddReminderMultiple.json"));
        // The district view still shows its dates after the reminder is set.
        assertTrue(shownTexts().contains(dates));

        // opened again, the district's reminded types come checked; unchecking one removes it
        activity.onBackPressed();
        idle(300);
        tap("Bezirk Am Lindenberg");
        shows(dates);
        tap("Erinnerung einrichten");
        // Positions 1 and 2 come back checked from the reminders just set.
        assertEquals("{1=true, 2=true}", choose().getListView().getCheckedItemPositions().toString());
        // Unchecking position 2 posts only its variant id 3 to the remove endpoint.
        choose(2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("{\"variant_ids\":[3],\"district_id\":13,\"id\":\"abfall-lindenbrueck\"}", lastPosted("RemoveReminderMultiple.json"));
    }

    @Test
    public void myRemindersListsTheSubscriptionsAndATapUnsubscribesOne() {
        openGarbage();
        ApptitanApplication app = ApptitanApplication.getInstance();
        // Adds reminders for variant ids 2 and 4 in district 11 through the request dispatcher
        // instead of the dialog; lastPosted waits until the server has them.
        app.getAppContext().getDispatcher().add(new AddRemindersRequest(app, 11, Arrays.asList(2, 4), "abfall-lindenbrueck"));
        lastPosted("AddReminderMultiple.json");

        tap("Meine Erinnerungen");
        // District 11 is listed as Altstadt with the two reminded types.
        shows("Bezirk: Altstadt\nBiotonne\nGelber Sack\n");
        tap("Biotonne");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes one reminder, variant 2, which is Biotonne.
        assertEquals("{\"variant_id\":2,\"district_id\":11,\"id\":\"abfall-lindenbrueck\"}", lastPosted("RemoveReminder.json"));
        // Only Gelber Sack remains under the district.
        assertTrue(shownTexts(), shownTexts().endsWith("Bezirk: Altstadt\nGelber Sack\n"));
    }

    @Test
    public void districtShowsItsCachedDatesWhenTheServerIsDown() {
        openGarbage("Bezirke");
        shows("Bezirk Altstadt\n");
        tap("Bezirk Altstadt");
        // The first visit loads the district's dates while the server is up, and this text is kept
        // for comparison.
        shows(day(1) + "\nRestmüll\nBiotonne\n");
        String dates = shownTexts();
        activity.onBackPressed();
        idle(300);
        // With the server down, reopening must show the error toast and the same dates as before.
        server.stop();
        tap("Bezirk Altstadt");
        String error = activity.getString(R.string.garbage_schedules_error);
        // String.valueOf turns a missing toast into "null" rather than failing, so polling goes on
        // until the toast shows.
        assertTrue(idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(error), 5000));
        assertEquals(dates, shownTexts());
    }
}
