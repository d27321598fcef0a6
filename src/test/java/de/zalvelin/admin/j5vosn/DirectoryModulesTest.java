/*
 * Drives the places, contacts, FAQ and PDF modules under Robolectric with helpers inherited from
 * AppTestSupport. Most tests open a module from the start screen, check that a known entry is
 * shown, then tap, type or click, and finally check the joined screen text or the intent the app
 * started. Other tests skip the menus: they build a fragment from module() JSON and put it
 * straight into the activity with switchTo, so meta variants and unusual data can be tried. The
 * PDF tests work through the shadow DownloadManager in a fixed order. choose queues a request,
 * source reads its URL, and completeDownload plays the download service for that request id.
 */
package de.zalvelin.admin.j5vosn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.contacts.ui.ContactDetailFragment;
import de.zalvelin.admin.j5vosn.contacts.ui.ContactListFragment;
import de.zalvelin.admin.j5vosn.faq.ui.FaqListFragment;
import de.zalvelin.admin.j5vosn.model.poi.PoiItem;
import de.zalvelin.admin.j5vosn.pdf.module.PdfModuleFragment;
import de.zalvelin.admin.j5vosn.poi.PoiDetailFragment;
import de.zalvelin.admin.j5vosn.poi.PoiListFragment;
import de.zalvelin.admin.j5vosn.poi.PoiMapFragment;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** Places (list, search, detail, map), contacts, FAQ and PDFs, opened from the start as a user would. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryModulesTest extends AppTestSupport {

    // Places

    @Test
    public void placesListShowsEachCategoryAheadOfItsPlaces() {
        // The known entry is checked before anything is read, so the list text below is taken from
        // a loaded list.
        open("Orte");
        shows("Stadtbücherei");
        // As the expected strings show, texts ends every visible text with a newline, so a
        // category row must sit directly before its own places.
        String list = texts(container());
        assertTrue(list, list.contains("Verwaltung\nRathaus Lindenbrück\n"));
        assertTrue(list, list.contains("Kultur\nStadtbücherei\nHeimatmuseum Alte Mühle\n"));
    }

    @Test
    public void placesSearchMatchesTagsAndTheButtonClearsIt() {
        open("Orte");
        shows("Stadtbücherei");
        ((EditText) activity.findViewById(R.id.poi_module_search_edittext)).setText("LESEN");
        // The 500 ms idle lets the search apply before the list is read; every search in these
        // tests waits the same way.
        idle(500);
        String list = texts(activity.findViewById(R.id.poi_module_list_view));
        assertTrue(list, list.contains("Stadtbücherei"));
        assertFalse(list, list.contains("Rathaus") || list.contains("Verwaltung"));

        // The search button doubles as a clear button: after the click the full list, including
        // Rathaus, is back.
        activity.findViewById(R.id.poi_module_search_button).performClick();
        idle(500);
        assertTrue(texts(activity.findViewById(R.id.poi_module_list_view)).contains("Rathaus Lindenbrück"));
    }

    @Test
    public void placesSearchShowsEachNewMatchWithItsOwnMark() {
        open("Orte");
        shows("Stadtbücherei");
        // Rathaus is typed first and lesen second, and the list must then hold exactly the second
        // match under its own category row. So a new term replaces the earlier result instead of
        // adding to it.
        search(R.id.poi_module_search_edittext, "Rathaus", "lesen");
        assertEquals("Kultur\nStadtbücherei\n", texts(activity.findViewById(R.id.poi_module_list_view)));
    }

    @Test
    public void placeDetailShowsThePlaceAndItsContactsAndLinksOpenApps() {
        open("Orte");
        shows("Stadtbücherei");
        // A tap on a list row opens PoiDetailFragment, whose text is the title, the address with a
        // \r\n break inside it, and then the phone number.
        tap(container(), "Rathaus Lindenbrück");
        assertTrue(shown(activity) instanceof PoiDetailFragment);
        String detail = texts(container());
        assertTrue(detail, detail.contains("Rathaus Lindenbrück\nMarktstraße 1\r\n54321 Lindenbrück\n+49 5432 100-0\n"));

        // Each contact line starts one intent: the number a tel: dial, the address a mailto:
        // send-to, and the opening hours a view of the web page on the test server.
        tap(container(), "+49 5432 100-0");
        assertIntent(Intent.ACTION_DIAL, "tel:+49 5432 100-0");
        tap(container(), "rathaus@lindenbrueck.example");
        assertIntent(Intent.ACTION_SENDTO, "mailto:rathaus@lindenbrueck.example");
        tap(container(), "Öffnungszeiten");
        assertIntent(Intent.ACTION_VIEW, server.getBaseUrl() + "/web/index.html");
    }

    @Test
    public void placeNavigationAsksFirstThenOpensTheMapsApp() {
        open("Orte");
        shows("Stadtbücherei");
        tap(container(), "Stadtbücherei");
        // The navigation button only shows a dialog; no intent is started until its positive
        // button is pressed.
        activity.findViewById(R.id.poi_detail_navigation_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(nextIntent());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // The geo URI puts the coordinates 51.2312,9.1087 in front, then q as the same coordinates
        // followed by the title in parentheses, URI-encoded, and zoom 16.
        assertIntent(Intent.ACTION_VIEW, "geo:51.2312,9.1087?q=" + Uri.encode("51.2312,9.1087(Stadtbücherei)") + "&z=16");
    }

    @Test
    public void placeNavigationWithoutAMapsAppKeepsThePlaceShown() {
        // With checkActivities(true), Robolectric makes startActivity throw when no installed
        // activity resolves the intent. Since no maps app is installed here, the detail fragment
        // must stay shown instead of the app failing.
        shadowOf(app()).checkActivities(true);
        open("Orte");
        shows("Stadtbücherei");
        tap(container(), "Stadtbücherei");
        activity.findViewById(R.id.poi_detail_navigation_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(shown(activity) instanceof PoiDetailFragment);
    }

    @Test
    public void mapShowsAMarkerForEachPlaceAndTappingOneOpensIt() {
        // The location permission is granted up front; without it the map button asks for
        // permissions instead of opening the map, as mapWithoutLocationPermissionAsksForIt checks.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open("Orte");
        shows("Stadtbücherei");
        activity.findViewById(R.id.poi_module_map_button).performClick();
        idle(300);
        assertTrue(shown(activity) instanceof PoiMapFragment);
        // The marker titles show up as text inside the map view in list order, one for each of the
        // four places.
        assertEquals("Rathaus Lindenbrück\nStadtbücherei\nHeimatmuseum Alte Mühle\nStrandbad am Lindensee\n",
                texts(activity.findViewById(R.id.map)));

        // A tap on a marker opens that place's detail, and back then returns to the map rather
        // than to the list.
        tap(activity.findViewById(R.id.map), "Strandbad am Lindensee");
        assertTrue(shown(activity) instanceof PoiDetailFragment);
        assertTrue(texts(container()).startsWith("Strandbad am Lindensee\nSeestraße 30"));
        activity.onBackPressed();
        idle(300);
        assertTrue(shown(activity) instanceof PoiMapFragment);
    }

    @Test
    public void mapOfPlacesWithoutCoordinatesShowsNoMarker() throws Exception {
        startApp();
        // The place is built from JSON with only a title, so it has no coordinates and the map
        // must show no marker text at all.
        PoiItem kiosk = new PoiItem(new JSONObject("{\"title\":\"Kiosk\"}"), 1);
        switchTo(PoiMapFragment.newInstance("Orte", new ArrayList(Arrays.asList(kiosk))), "");
        assertEquals("", texts(activity.findViewById(R.id.map)));
    }

    @Test
    public void mapKeepsItsPlacesWhenTheActivityIsRecreated() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open("Orte");
        shows("Stadtbücherei");
        activity.findViewById(R.id.poi_module_map_button).performClick();
        idle(300);
        // recreate tears down and rebuilds the activity, as a configuration change would, and the
        // map must still hold its places afterwards.
        activity = controller.recreate().get();
        idle(300);
        assertTrue(texts(activity.findViewById(R.id.map)).contains("Strandbad am Lindensee"));
    }

    @Test
    public void listsWhoseHeaderImageIsNoObjectShowTheirEntries() throws Exception {
        startApp();
        // header_image is a plain string here instead of an object, and the place, contact and PDF
        // lists must each still show their entries.
        String meta = "{\"header_image\":\"kopfbild\"}";
        switchTo(PoiListFragment.newInstance("Orte", module("poi", meta), 0), "Stadtbücherei");
        switchTo(ContactListFragment.newInstance("Ansprechpartner", module("contacts", meta), 0, false), "Jonas Weidner");
        switchTo(PdfModuleFragment.newInstance("Satzungen", module("pdf", meta)), "Abfallsatzung (Download)");
    }

    @Test
    public void clearedSearchesKeepOneHeaderRow() throws Exception {
        startApp();
        // With the list template and an object header image, the list starts with a header row.
        // Searching and then clearing must give the same row count as before, so clearing must not
        // add a second header row.
        String meta = "{\"template\":\"list\",\"header_image\":{\"src\":\"kopfbild\"}}";
        switchTo(PoiListFragment.newInstance("Orte", module("poi", meta), 0), "Stadtbücherei");
        searchesAndClears(R.id.poi_module_list_view, R.id.poi_module_search_edittext, R.id.poi_module_search_button);
        switchTo(ContactListFragment.newInstance("Ansprechpartner", module("contacts", meta), 0, false), "Jonas Weidner");
        searchesAndClears(R.id.contact_module_list_view, R.id.contact_module_search_edittext, R.id.contact_module_search_button);
    }

    @Test
    public void mapWithoutLocationPermissionAsksForIt() {
        open("Orte");
        shows("Stadtbücherei");
        activity.findViewById(R.id.poi_module_map_button).performClick();
        idle(300);
        assertFalse(shown(activity) instanceof PoiMapFragment);
        // Robolectric records a permission request as a started intent carrying the names extra.
        // Location and external storage are asked for together, in that order, and the map
        // fragment is not shown.
        String[] asked = nextIntent().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(asked));
    }

    // Contacts

    @Test
    public void contactsListGroupsPeopleUnderTheirCategory() {
        // Ansprechpartner lives in the Rathaus submenu, and Jonas Weidner is the entry checked to
        // see that the list has loaded.
        openInRathaus("Ansprechpartner", "Jonas Weidner");
        String list = texts(container());
        assertTrue(list, list.contains("Bürgerbüro\n Petra Hollmann\n Jonas Weidner\nBauamt\nDr. Ines Karsten\n"));
    }

    @Test
    public void contactsSearchShowsEachNewMatch() {
        openInRathaus("Ansprechpartner", "Jonas Weidner");
        // Petra is typed first and Ines second; only Ines's row remains, under her category
        // Bauamt.
        search(R.id.contact_module_search_edittext, "Petra", "Ines");
        assertEquals("Bauamt\nDr. Ines Karsten\n", texts(activity.findViewById(R.id.contact_module_list_view)));
    }

    @Test
    public void contactCategoriesListTheCategoriesAndOneOpensItsPeople() {
        openInRathaus("Ämter", "Bauamt");
        // The category module's text ends with the two category names in this order.
        assertTrue(texts(container()).endsWith("Bürgerbüro\nBauamt\n"));

        // A tap on a category opens a ContactListFragment limited to it: Karsten of Bauamt is
        // listed and Hollmann of Bürgerbüro is not.
        tap(container(), "Bauamt");
        idle(500);
        assertTrue(shown(activity) instanceof ContactListFragment);
        String list = texts(container());
        assertTrue(list, list.contains("Dr. Ines Karsten"));
        assertFalse(list, list.contains("Hollmann"));
    }

    @Test
    public void contactDetailOffersCallMailWebAndSavingToTheDevice() {
        openInRathaus("Ansprechpartner", "Jonas Weidner");
        tap(container(), "Dr. Ines Karsten");
        assertTrue(shown(activity) instanceof ContactDetailFragment);
        String detail = texts(container());
        assertTrue(detail, detail.startsWith("Dr. Ines Karsten\nStadt Lindenbrück\nMarktstraße 3\r\n54321 Lindenbrück\r\n"));

        // Each action row starts exactly one intent: call dials the number, mail sends to the
        // address, and web views the test server page. The separate contact_detail_mail view mails
        // the same address.
        activity.findViewById(R.id.action_call_container).performClick();
        assertIntent(Intent.ACTION_DIAL, "tel:+49 5432 100-30");
        activity.findViewById(R.id.action_mail_container).performClick();
        assertIntent(Intent.ACTION_SENDTO, "mailto:bauamt@lindenbrueck.example");
        activity.findViewById(R.id.action_web_container).performClick();
        assertIntent(Intent.ACTION_VIEW, server.getBaseUrl() + "/web/index.html");
        activity.findViewById(R.id.contact_detail_mail).performClick();
        assertIntent(Intent.ACTION_SENDTO, "mailto:bauamt@lindenbrueck.example");

        // Saving builds a ContactsContract insert intent whose name, phone and postal extras
        // repeat the detail's values, including the \r\n breaks of the address.
        activity.findViewById(R.id.contacts_add_to_contacts_button).performClick();
        Intent insert = nextIntent();
        assertEquals(ContactsContract.Intents.Insert.ACTION, insert.getAction());
        assertEquals("Dr. Ines Karsten", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("+49 5432 100-30", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("Marktstraße 3\r\n54321 Lindenbrück\r\n", insert.getStringExtra(ContactsContract.Intents.Insert.POSTAL));
    }

    @Test
    public void contactWithPhoneAndMobileAsksWhichToCall() {
        openInRathaus("Ansprechpartner", "Jonas Weidner");
        tap(container(), "Jonas Weidner");
        // This contact has two numbers, so calling first shows a list dialog and starts no intent.
        // The item at index 1 dials +49 170 5550123.
        activity.findViewById(R.id.action_call_container).performClick();
        assertNull(nextIntent());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertIntent(Intent.ACTION_DIAL, "tel:+49 170 5550123");
    }

    // FAQ

    @Test
    public void faqListsQuestionsSortedAndOpensTheAnswerWithItsLink() {
        openInRathaus("Häufige Fragen", "Wo parke ich in der Altstadt?");
        // Sorted by text, Wann comes before Wie and Wie before Wo, so this order shows the
        // questions are sorted.
        assertTrue(texts(container()).endsWith("Wann wird der Sperrmüll abgeholt?\nWie beantrage ich einen Personalausweis?\n"
                + "Wo parke ich in der Altstadt?\n"));

        tap(container(), "Wie beantrage ich einen Personalausweis?");
        // The answer page has exactly the label Frage, the question, the label Antwort, the answer
        // and a link button, in that order.
        assertEquals("Frage\nWie beantrage ich einen Personalausweis?\nAntwort\nVereinbaren Sie einen Termin im Bürgerbüro "
                + "und bringen Sie ein biometrisches Passbild mit.\nLINK ÖFFNEN\n", texts(container()));
        tap(container(), "LINK ÖFFNEN");
        assertIntent(Intent.ACTION_VIEW, server.getBaseUrl() + "/web/index.html");
    }

    @Test
    public void faqWithAHeaderImageShowsItAboveAllItsQuestions() {
        openInRathaus("Häufige Fragen", "Wo parke ich in der Altstadt?");
        ViewGroup list = activity.findViewById(R.id.faq_module_list_view);
        // The header is the list's first child; its image loads asynchronously, so idleUntil must
        // see a drawable within 3000 ms before the questions are checked.
        ImageView header = ((ApptitanImageView) list.getChildAt(0).findViewById(R.id.recycler_header_image)).getImageView();
        assertTrue(idleUntil(() -> header.getDrawable() != null, 3000));
        assertEquals("Wann wird der Sperrmüll abgeholt?\nWie beantrage ich einen Personalausweis?\nWo parke ich in der Altstadt?\n",
                texts(list));
    }

    @Test
    public void faqSearchShowsEachNewMatch() {
        openInRathaus("Häufige Fragen", "Wo parke ich in der Altstadt?");
        search(R.id.faq_module_search_edittext, "Wochenmarkt", "Parkhaus");
        assertEquals("Wo parke ich in der Altstadt?\n", texts(activity.findViewById(R.id.faq_module_list_view)));
    }

    @Test
    public void faqSearchKeptOverAnEmptyListShowsTheEmptyRow() throws Exception {
        startApp();
        // the server has no such list
        FaqListFragment faq = FaqListFragment.newInstance("Fragen", module("keine", "{}"), 0);
        // filter_string is put into the arguments before the fragment starts, so it opens with a
        // search already set over a list that has no items. That must still show the Keine
        // Einträge row.
        faq.getArguments().putString("filter_string", "Parkhaus");
        switchTo(faq, "Keine Einträge");
    }

    @Test
    public void faqGroupsQuestionsUnderTheirCategory() throws Exception {
        startApp();
        // places have titles, descriptions and categories as questions do
        switchTo(FaqListFragment.newInstance("Fragen", module("poi", "{}"), 0), "Stadtbücherei");
        String list = texts(container());
        // The FAQ list places each category row directly above its entries, just as the places
        // list does.
        assertTrue(list, list.contains("Verwaltung\nRathaus Lindenbrück\nKultur\nStadtbücherei\n"));
    }

    // PDFs

    @Test
    public void pdfFromTheFileProxyIsDownloadedAndOpenedInAViewer() throws Exception {
        // A viewer matching content: PDFs is registered so the open intent has a target.
        installPdfViewer();
        openInRathaus("Satzungen", "Abfallsatzung (Dateiablage)");
        assertTrue(texts(container()).contains("Abfallsatzung (Download)\n"));
        // Opening a Dateiablage entry queues a download from the fileproxy path with an auth_token
        // query; this is request 0.
        choose("Abfallsatzung (Dateiablage)", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(source(0).toString().startsWith(server.getBaseUrl() + "/fileproxy/satzung?auth_token="));

        // After the download finishes, the app starts a chooser wrapping a view intent. That
        // intent carries the PDF type and a content URI under the app's own authority. Reading
        // that URI back must give the served stub file byte for byte, and the resolver must report
        // the PDF type.
        completeDownload(0);
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().toString(), view.getData().toString().startsWith("content://de.zalvelin.admin.j5vosn/"));
        try (InputStream in = app().getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(Files.readAllBytes(new File("stubs/server/content/files/satzung.pdf").toPath()), in.readAllBytes());
        }
        assertEquals("application/pdf", app().getContentResolver().getType(view.getData()));
    }

    @Test
    public void pdfShareSendsTheDownloadedFile() throws Exception {
        openInRathaus("Satzungen", "Abfallsatzung (Dateiablage)");
        // The positive button shares; a Download entry takes its plain /files/ URL with no token.
        choose("Abfallsatzung (Download)", DialogInterface.BUTTON_POSITIVE);
        assertEquals(server.getBaseUrl() + "/files/satzung.pdf", source(0).toString());
        completeDownload(0);
        // The share is wrapped in a chooser, and its EXTRA_INTENT holds the SEND intent with the
        // file as EXTRA_STREAM.
        Intent send = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".pdf"));
    }

    @Test
    public void downloadedPdfOpensFromTheCacheTheSecondTime() throws Exception {
        installPdfViewer();
        openInRathaus("Satzungen", "Abfallsatzung (Dateiablage)");
        choose("Abfallsatzung (Download)", DialogInterface.BUTTON_NEGATIVE);
        completeDownload(0);
        // The first open starts the chooser, which is consumed here so that the next check sees
        // only the second open.
        assertNotNull(nextIntent());
        idle(500);

        choose("Abfallsatzung (Download)", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_CHOOSER, nextIntent().getAction());
        // The second open goes straight to the chooser, and the request count stays 1, so the
        // stored file is reused instead of being downloaded again.
        assertEquals(1, shadowOf(downloads()).getRequestCount());
    }

    @Test
    public void pdfWithoutAViewerOffersToInstallOne() throws Exception {
        openInRathaus("Satzungen", "Abfallsatzung (Dateiablage)");
        // No viewer is installed in this test, so after the download no intent starts and a dialog
        // appears; its negative button opens a store search for PDF apps.
        choose("Abfallsatzung (Dateiablage)", DialogInterface.BUTTON_NEGATIVE);
        completeDownload(0);
        assertNull(nextIntent());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertIntent(Intent.ACTION_VIEW, "http://play.google.com/store/search?q=pdf&c=apps");
    }

    // Helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private void openInRathaus(String module, String shows) {
        // Opens the module inside the Rathaus submenu and checks that the given entry is shown.
        open("Rathaus", module);
        shows(shows);
    }

    /** The module of the file in modules/ with the meta. */
    private JSONObject module(String file, String meta) throws Exception {
        // The meta text is pasted in raw, so it must itself be valid JSON. For example,
        // module("poi", "{}") gives
        // {"uuid":"poi","parameter":"<base>/modules/poi.json","meta":{}}.
        return new JSONObject("{\"uuid\":\"" + file + "\",\"parameter\":\"" + server.getBaseUrl() + "/modules/" + file
                + ".json\",\"meta\":" + meta + "}");
    }

    private void switchTo(Fragment fragment, String shows) {
        // REPLACE swaps out whatever fragment is shown, and shows then checks the given entry.
        activity.switchFragment(fragment, TransactionType.REPLACE);
        shows(shows);
    }

    /** Types each term into the search field in turn. */
    private void search(int field, String... terms) {
        // Each term replaces the field's whole text, and the 500 ms idle lets that search finish
        // before the next term is typed.
        for (String term : terms) {
            ((EditText) activity.findViewById(field)).setText(term);
            idle(500);
        }
    }

    /** Searches, clears the search: the list has its rows as before. */
    private void searchesAndClears(int list, int field, int clear) {
        ViewGroup rows = activity.findViewById(list);
        // The row count is taken before the search, with the header row and the full list in
        // place.
        int count = rows.getChildCount();
        search(field, "lesen");
        activity.findViewById(clear).performClick();
        idle(500);
        assertEquals(count, rows.getChildCount());
    }

    private static void assertIntent(String action, String data) {
        // Intents are taken one at a time in the order they were started, so consecutive asserts
        // check consecutive intents.
        Intent intent = nextIntent();
        assertNotNull(intent);
        assertEquals(action, intent.getAction());
        // The whole data URI string must match, including its scheme.
        assertEquals(data, intent.getData().toString());
    }

    /** Taps the document and the open (negative) or share (positive) button of the dialog it asks with. */
    private void choose(String title, int button) {
        tap(container(), title);
        // The latest dialog is the one the tap raised; negative opens the document and positive
        // shares it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(300);
    }

    private static DownloadManager downloads() {
        return (DownloadManager) app().getSystemService(DownloadManager.class);
    }

    private static Uri source(long id) {
        // The shadow manager returns the queued request, and that request's own shadow exposes the
        // URI it will fetch.
        return shadowOf(shadowOf(downloads()).getRequest(id)).getUri();
    }

    private static void installPdfViewer() throws Exception {
        ComponentName viewer = new ComponentName("org.example.pdfviewer", "org.example.pdfviewer.View");
        // Implicit activity intents only resolve to filters that list CATEGORY_DEFAULT, so the
        // filter needs it besides the content scheme and the PDF type.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataType("application/pdf");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    /** Does what the device's download service does: fetches the queued file, stores it and reports it done. */
    private static void completeDownload(long id) throws Exception {
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads()).getRequest(id));
        // The destination is the path the app chose when it queued the request. Its folders are
        // created because the copy fails without them.
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        // The file is fetched from the test server over a real URL connection. Files.copy throws
        // if the target already exists, so each request id can be completed only once.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath());
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // A one-row cursor with a _data column holding the stored path is registered for the
        // download's file URI, so a query by the app finds the file.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList("_data"));
        row.setResults(new Object[][]{{file.getPath()}});
        shadowOf(app().getContentResolver()).setCursor(downloads().getUriForDownloadedFile(id), row);
        // The completion broadcast carries the id just as the system's would, and the idle lets
        // the app's receiver run.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle(500);
    }
}
