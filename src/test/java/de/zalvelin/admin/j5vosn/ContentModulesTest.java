/*
 * Drives content modules through the UI against StandInServer, which serves a per-test copy of the
 * stub content, and checks the resulting texts, web view loads, started intents and dialogs. A
 * test may rewrite files in that copy with edit or write, before opening a module or while it is
 * shown. refreshes combines opening, editing and pull-to-refresh to check that changed server
 * content reaches the screen. The stub files hold date placeholders such as {today+2} that tests
 * rewrite, and day and month compute the strings the app should show. drag and pull dispatch
 * synthetic touch events, and every step idles the main looper so background loads finish.
 */
package de.zalvelin.admin.j5vosn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

/** News, events, gallery, imprint, HTML page, web, weather, YouTube, Twitter, route and remote page, opened as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ContentModulesTest extends AppTestSupport {

    /**
     * Holds the served copy and is deleted after each test, so no edit ever reaches the stub
     * files.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Root of the served copy, used by edit, write and the file deletion in the imprint test.
     */
    private File content;

    /** Serves a copy of the content, which a test may change. */
    @Before
    public void serveCopy() throws Exception {
        // AppTestSupport's @Before runs first and has already started a server on the stub
        // directory. It is stopped so the copy can be served on the same port.
        server.stop();
        content = temp.newFolder();
        FileUtils.copyDirectory(new File("stubs/server/content"), content);
        server = StandInServer.start(StandInServer.DEFAULT_PORT, content);
    }

    // News

    @Test
    public void newsListsArticlesThatOpenWithTheirLink() {
        // the start module; tapping its tab while it loads would race a second fetch against the first
        open();
        String list = shows("Wochenmarkt zieht");
        // shows only waits for part of the title; this checks the whole start, with the date line
        // of yesterday above the title and the teaser below it.
        assertTrue(list, list.startsWith(day(-1) + "\nWochenmarkt zieht auf den Lindenplatz\nAb kommender Woche findet"));
        tap("Wochenmarkt zieht auf den Lindenplatz");
        // The detail page's only texts are the date, the title and the link button; the body is
        // HTML in a web view, checked next.
        assertEquals(day(-1) + "\nWochenmarkt zieht auf den Lindenplatz\nWeiterlesen\n", shownTexts());
        assertTrue(web(R.id.detail_page_description).getLastLoadDataWithBaseURL().data.contains("frisch sanierten <b>Lindenplatz</b>"));
        tap("Weiterlesen");
        // The link leaves the app: the started activity's data is the article URL under the
        // server's base URL.
        assertEquals(url("/web/index.html"), nextIntent().getDataString());
    }

    @Test
    public void pullingNewsShowsTheNewArticles() throws Exception {
        // No path is passed because the news module is the start module, so open() alone reaches
        // it.
        refreshes("modules/news.json", "Wochenmarkt zieht", "Markt bleibt");
    }

    @Test
    public void pushOpensTheNamedArticle() {
        // The extras name a module and an article as a push would, so the app opens straight to
        // that article instead of the list.
        open(new Intent().putExtra("moduleUuid", "news-aktuell").putExtra("newsitemUuid", "artikel-brueckensperrung"));
        // Equality, not contains: only the article's date, three days back, and its title may be
        // shown.
        assertTrue(idleUntil(() -> shownTexts().equals(day(-3) + "\nAlte Mühlenbrücke voll gesperrt\n"), 5000));
    }

    @Test
    public void pushForAnArticleOfAnEmptyListShowsTheEmptyList() throws Exception {
        // With an empty array the named article cannot be found, and the list's empty message must
        // show instead.
        write("modules/news.json", "[]");
        open(new Intent().putExtra("moduleUuid", "news-aktuell").putExtra("newsitemUuid", "artikel-brueckensperrung"));
        assertTrue(idleUntil(() -> shownTexts().contains("Keine Einträge"), 5000));
    }

    // Events

    @Test
    public void eventListShowsComingEventsUnderTheirMonth() throws Exception {
        // Moving an event from two days ahead to two days back makes it past, and the list must
        // leave it out.
        edit("modules/events.json", "{today+2}", "{today-2}");
        open("Termine");
        String list = shows("Gemeinderatssitzung");
        assertFalse(list, list.contains("Laternenumzug"));
        // The festival lies 40 days ahead, so its month header comes from month with 40 days, in
        // the short German month form.
        assertTrue(list, list.contains(month("MMM yyyy", 40, ZoneId.systemDefault()) + "\nLindenbrücker Seefest\n"));
    }

    @Test
    public void eventsWithoutATimezoneOrAStartDateAreListed() throws Exception {
        // The first edit drops both start and timezone, leaving an empty string. The second keeps
        // the start but drops the timezone. Both events must still be listed.
        edit("modules/events.json", "\"{today+2} 17:30:00\", \"timezone\": \"Europe/Berlin\"", "\"\"");
        edit("modules/events.json", "\"{today+6} 19:00:00\", \"timezone\": \"Europe/Berlin\"", "\"{today+6} 19:00:00\"");
        open("Termine");
        shows("Laternenumzug der Grundschule\n");
        shows("Gemeinderatssitzung\n");
    }

    /**
     * A short screen, so the list cannot show every event at once and the scroll position means
     * something.
     */
    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void eventListTurnedScrollsToTheLastEvent() {
        open("Termine");
        shows("Laternenumzug");
        ListView list = activity.findViewById(R.id.event_module_list_view);
        // Calls the fragment's configuration handler directly with the unchanged configuration, as
        // a turn of the device would.
        shown(activity).onConfigurationChanged(activity.getResources().getConfiguration());
        // idleFor advances the looper clock by 100 ms so delayed posts run; plain idle runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The last row must be visible. For example, with 7 events the last visible position is 6.
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
    }

    @Test
    public void eventShowsItsDetailsAndOpensItsLink() {
        open("Termine");
        shows("Gemeinderatssitzung");
        tap("Gemeinderatssitzung");
        String page = shownTexts();
        // Dates have two-digit years and an Uhr suffix, the location keeps the CRLF breaks of its
        // stub text, and the final http line is the link tapped next.
        assertTrue(page, page.matches("Gemeinderatssitzung\nVon \\d\\d\\.\\d\\d\\.\\d\\d - \\d\\d:\\d\\d Uhr\nBis .* Uhr\n"
                + "Ratssaal\r\nMarktstraße 1\r\n54321 Lindenbrück\nÖffentliche Sitzung mit Bürgerfragestunde zu Beginn.\nhttp.*\n"));
        // The link's text is its URL, so tapping that text opens it.
        tap(url("/web/index.html"));
        assertEquals(url("/web/index.html"), nextIntent().getDataString());
    }

    @Test
    public void calendarShowsAMonthAndTurnsToTheNext() throws Exception {
        // Switching the template from list to default shows the month calendar. The matched text
        // spans a line break and indentation, so it must match the file exactly or edit fails.
        edit("config.json", "events.json\",\n      \"meta\": { \"template\": \"list\"", "events.json\", \"meta\": { \"template\": \"default\"");
        open("Termine");
        TextView title = activity.findViewById(R.id.event_calendar_current_month);
        assertEquals(month("MMMM yyyy", 0, ZoneId.systemDefault()), title.getText().toString());
        // the festival starts at midnight in Berlin
        String festival = month("MMMM yyyy", 40, ZoneId.of("Europe/Berlin"));
        // At most two taps, because 40 days ahead is one or two months later; for example, from
        // the 25th of a month it is two months on. The loop stops as soon as the title matches.
        for (int i = 0; i < 2 && !title.getText().toString().equals(festival); i++) {
            tap(">>");
        }
        assertEquals(festival, title.getText().toString());
        assertTrue(shownTexts().contains("Lindenbrücker Seefest"));
    }

    @Test
    public void pullingEventsShowsTheNewEvents() throws Exception {
        refreshes("modules/events.json", "Gemeinderatssitzung", "Bürgerversammlung", "Termine");
    }

    // Gallery

    @Test
    public void galleryListsAlbumsWhoseImagesOpenInAPagerThatSwipesTogglesTheBarAndShares() {
        open("Mehr", "Bilder");
        // The album list shows each title followed by its description, in file order.
        assertTrue(shows("Seefest").startsWith("Seefest im Sommer\nBilder vom Seefest an der Seepromenade.\nRund um den Marktplatz\n"));
        tap("Rund um den Marktplatz");
        assertTrue(shownTexts().contains("Der neu gestaltete Lindenplatz und das Rathaus."));
        // The adapter count exceeds the image count by one row of columns, so the difference is
        // the album's 2 images.
        assertEquals(2, grid().getAdapter().getCount() - grid().getNumColumns());
        clickGridCell(1);
        assertEquals("Rathaus\nTeilen\n", shownTexts());
        // Dragging right from x 50 to 300 pages back to the album's first image.
        drag(activity.findViewById(R.id.gallery_module_detail_view_pager), 50, 100, 300, 100);
        assertEquals("Wochenmarkt\nTeilen\n", shownTexts());
        // Tapping the image toggles the action bar, which is shown at this point and so gets
        // hidden.
        activity.findViewById(R.id.module_gallery_detail_page_imageview).performClick();
        assertFalse(activity.getSupportActionBar().isShowing());
        tap("Teilen");
        // The share activity starts only after background work, so the test waits for it.
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 3000));
        // The started intent is a chooser carrying the actual send intent in EXTRA_INTENT.
        Intent send = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void galleryOfOneAlbumShowsItsGrid() throws Exception {
        // A single album with two images: the module skips the album list and shows its grid
        // directly.
        write("modules/gallery.json", "[{\"title\":\"A\",\"description\":\"\",\"images\":[{\"src\":\"stadtfest\"},{\"src\":\"seeufer\"}]}]");
        open("Mehr", "Bilder");
        // Exactly two cells here, with none before the images; clickGridCell still finds image 0
        // because it counts from the end.
        assertTrue(idleUntil(() -> grid().isShown() && grid().getCount() == 2, 3000));
        clickGridCell(0);
        assertNotNull(activity.findViewById(R.id.gallery_module_detail_view_pager));
    }

    @Test
    public void pullingGalleriesShowsTheNewAlbums() throws Exception {
        refreshes("modules/gallery.json", "Seefest im Sommer", "Seefest im Herbst", "Mehr", "Bilder");
    }

    @Test
    public void pullingAnAlbumUnderAHeaderImageShowsItsNewImages() throws Exception {
        // The match includes the next module's uuid, so only the gallery module's meta gets the
        // header image.
        edit("config.json", "\"sharing\": true } },\n    { \"uuid\": \"stadtgeschichte\"",
                "\"sharing\": true, \"header_image\": { \"src\": \"kopfbild\" } } },\n    { \"uuid\": \"stadtgeschichte\"");
        open("Mehr", "Bilder");
        shows("Seefest");
        tap("Rund um den Marktplatz");
        // Appends a third image after the one described as Rathaus, while the album is already
        // open.
        edit("modules/gallery.json", "\"description\": \"Rathaus\" }", "\"description\": \"Rathaus\" }, { \"src\": \"seeufer\", \"description\": \"Seeufer\" }");
        pull();
        // Three images now follow the leading row of cells, once the pull has reloaded the album.
        assertTrue(idleUntil(() -> grid().getAdapter().getCount() - grid().getNumColumns() == 3, 3000));
        clickGridCell(1);
        // clickGridCell counts from the end: with c leading cells and 3 images, count is c+3 and
        // cell 1 is position c+2, the new third image.
        assertEquals("Seeufer\nTeilen\n", shownTexts());
    }

    @Test
    public void albumWithoutImagesOpensWithItsDescription() throws Exception {
        // Renaming the images key leaves the album without images; it must still open and show its
        // description.
        edit("modules/gallery.json", "\"images\": [ { \"src\": \"marktplatz\"", "\"bilder\": [ { \"src\": \"marktplatz\"");
        open("Mehr", "Bilder");
        shows("Seefest");
        tap("Rund um den Marktplatz");
        assertTrue(shownTexts().contains("Der neu gestaltete Lindenplatz und das Rathaus."));
    }

    @Test
    public void headerImagesOfNullAreLeftOut() throws Exception {
        // Sets header_image to null across several modules, and to an empty string for events.
        // Opening every module in turn then shows that none of them fails on it.
        edit("config.json", "gallery.json\", \"meta\": { \"sharing\": true }", "gallery.json\", \"meta\": { \"sharing\": true, \"header_image\": null }");
        edit("config.json", "{ \"src\": \"marktplatz\" }", "null");
        edit("config.json", "{ \"src\": \"gutschein\" }", "null");
        edit("config.json", "\"show_preview_text\": true, \"header_image\": { \"src\": \"kopfbild\" }", "\"header_image\": null");
        edit("config.json", "events.json\",\n      \"meta\": { \"template\": \"list\"", "events.json\", \"meta\": { \"header_image\": \"\"");
        edit("config.json", "twitter.json\" }", "twitter.json\", \"meta\": { \"header_image\": null } }");
        open();
        shows("Wochenmarkt zieht");
        tap("Termine");
        shows("Gemeinderatssitzung");
        tap("Mehr");
        tap("Kurzmeldungen");
        shows("Der Wochenmarkt");
        tap("Mehr");
        tap("Bilder");
        shows("Seefest");
        tap("Mehr");
        tap("Stadtgeschichte");
        // The HTML page module has no text views to wait on, so the test waits for its data load.
        assertTrue(idleUntil(() -> web(R.id.html_module_webview).getLastLoadDataWithBaseURL() != null, 3000));
        tap("Mehr");
        tap("Gutscheine");
        shows("Strandbad");
    }

    // Imprint

    @Test
    public void imprintShowsTheAddressAndItsButtonsCallMailAndOpen() {
        open("Rathaus", "Impressum");
        String page = shows("Der Bürgermeister");
        assertTrue(page, page.contains("Stadt Lindenbrück\nDer Bürgermeister\nMarktstraße 1\n54321 Lindenbrück\n+49 5432 100-0\n"));
        assertTrue(page, page.contains("Erstellt mit Musteragentur\nApps für Gemeinden\n"));
        tap("Anrufen");
        // The number goes into the tel URI as written in the imprint, spaces included.
        assertEquals("tel:+49 5432 100-0", nextIntent().getDataString());
        tap("E-Mail");
        Intent mail = nextIntent();
        assertEquals("mailto:info@lindenbrueck.example", mail.getDataString());
        assertEquals("Buildwise", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        tap("Webseite");
        assertEquals(url("/web/index.html"), nextIntent().getDataString());
    }

    @Test
    public void imprintThatFailsToLoadHidesTheLoadingIndicator() {
        // Without the imprint file the fetch fails, and the loading dialog must still close.
        new File(content, "modules/legal.json").delete();
        open("Rathaus", "Impressum");
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 3000));
    }

    @Test
    public void pullingTheImprintShowsTheNewAddress() throws Exception {
        refreshes("modules/legal.json", "Der Bürgermeister", "Die Bürgermeisterin", "Rathaus", "Impressum");
    }

    // HTML page

    @Test
    public void htmlPageShowsTheContentInTheAppColours() {
        open("Mehr", "Stadtgeschichte");
        // The page is loaded as data with a base URL, not from a URL, so the test waits until that
        // load has happened.
        assertTrue(idleUntil(() -> web(R.id.html_module_webview).getLastLoadDataWithBaseURL() != null, 3000));
        String page = web(R.id.html_module_webview).getLastLoadDataWithBaseURL().data;
        // The content is wrapped in CSS that carries the app's text and link colours.
        assertTrue(page, page.contains("color: #212121;") && page.contains("a {color: #E65100;"));
        assertTrue(page, page.contains("<h2>Aus der Geschichte Lindenbrücks</h2>"));
    }

    // Web, weather, YouTube

    @Test
    public void webPageLoadsItsUrlAndHandsOnPhoneAndMailLinks() {
        open("Mehr", "Stadtportal");
        WebView view = activity.findViewById(R.id.web_module_webview);
        assertEquals(url("/web/index.html"), shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The loading dialog stays up until the client reports that the page has finished.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(view, url("/web/index.html"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // tel and mailto links leave the web view as started activities, while an http link stays
        // and loads in the view.
        client.shouldOverrideUrlLoading(view, "tel:+495432100-0");
        assertEquals("tel:+495432100-0", nextIntent().getDataString());
        client.shouldOverrideUrlLoading(view, "mailto:info@lindenbrueck.example");
        assertEquals("mailto:info@lindenbrueck.example", nextIntent().getDataString());
        client.shouldOverrideUrlLoading(view, url("/web/wetter.html"));
        assertEquals(url("/web/wetter.html"), shadowOf(view).getLastLoadedUrl());
        // Reload goes back to the module's configured URL, not the last link followed.
        shadowOf(activity).clickMenuItem(R.id.action_module_web_reload);
        assertEquals(url("/web/index.html"), shadowOf(view).getLastLoadedUrl());
        // offline, the page is replaced by the message once
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        client.onPageFinished(view, url("/web/index.html"));
        ShadowWebView.LoadData message = shadowOf(view).getLastLoadData();
        assertEquals("<p><h1>Keine Internetverbindung</h1></p>", message.data);
        // Finishing the message page itself, a data URL, must not load the message again, so the
        // same LoadData object stays the last one.
        client.onPageFinished(view, "data:text/html," + message.data);
        assertSame(message, shadowOf(view).getLastLoadData());
    }

    @Test
    public void weatherLoadsItsEncodedUrl() throws Exception {
        // The URL is written unencoded in the stub config. Encoding it there checks that the
        // module decodes it before loading.
        String url = "http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/web/wetter.html";
        edit("config.json", url, URLEncoder.encode(url, "UTF-8"));
        open("Mehr", "Wetter");
        assertEquals(url, web(R.id.web_module_webview).getLastLoadedUrl());
    }

    @Test
    public void youtubeLoadsTheChannelAndReloads() {
        open("Mehr", "Videos");
        assertEquals("http://m.youtube.com/user/lindenbrueck", web(R.id.youtube_module_webview).getLastLoadedUrl());
        shadowOf(activity).clickMenuItem(R.id.action_module_web_reload);
        // Reload here calls reload on the view rather than loading the URL again.
        assertEquals(1, web(R.id.youtube_module_webview).getReloadInvocations());
        // Pausing and resuming the activity must pass the resume on to the web view.
        controller.pause().resume();
        assertTrue(web(R.id.youtube_module_webview).wasOnResumeCalled());
    }

    // Twitter

    @Test
    public void tweetsShowWithTheirLinksAndImagesThatOpen() {
        open("Mehr", "Kurzmeldungen");
        String list = shows("Der Wochenmarkt");
        // A retweet shows who retweeted it, above the original author.
        assertTrue(list, list.contains("Retweetet von Feuerwehr Lindenbrück\nStadt Lindenbrück\n"));
        tap("lindenbrueck.example/markt");
        assertEquals(url("/web/index.html"), nextIntent().getDataString());
        tap("pic.lindenbrueck.example/markt");
        assertEquals(url("/files/marktplatz.png"), nextIntent().getDataString());
    }

    @Test
    public void pullingTweetsThatAreGoneShowsTheEmptyList() throws Exception {
        open("Mehr", "Kurzmeldungen");
        shows("Der Wochenmarkt");
        write("modules/twitter.json", "[]");
        pull();
        // Equality: the module's whole text must be the empty message, with no old tweet left.
        assertTrue(idleUntil(() -> shownTexts().equals("Keine Einträge\n"), 3000));
    }

    // Route

    @Test
    public void routeShowsThePlaceAndNavigatesInTheMapsApp() {
        open("Mehr", "Anfahrt");
        String page = shows("Rathaus");
        // The place name comes first, then the address with its CRLF line break.
        assertTrue(page, page.startsWith("Rathaus Lindenbrück\nMarktstraße 1\r\n54321 Lindenbrück\n"));
        activity.findViewById(R.id.route_navigate_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // Confirming the dialog starts a geo intent with the coordinates, zoom 16, and the comma
        // in q percent-encoded.
        assertEquals("geo:51.2301,9.1102?q=51.2301%2C9.1102&z=16", nextIntent().getDataString());
    }

    @Test
    public void routeWithoutAMapsAppStaysShown() {
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, as on a device without a maps app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open("Mehr", "Anfahrt");
        shows("Rathaus");
        activity.findViewById(R.id.route_navigate_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // After the failed start, the route page must still be shown.
        assertTrue(shownTexts().startsWith("Rathaus Lindenbrück"));
    }

    @Test
    public void pullingTheRouteShowsTheNewPlace() throws Exception {
        refreshes("modules/route.json", "Rathaus Lindenbrück", "Bürgerhaus Lindenbrück", "Mehr", "Anfahrt");
    }

    // Remote page

    @Test
    public void remotePageSkipsEntriesAndActionsItDoesNotKnow() throws Exception {
        // A bare string item is added; the next edits add an item without type, an unknown action
        // type and an entry holding only config. All of them must be skipped while the known
        // entries still show.
        edit("modules/remote.json", "\"default\", \"items\": [", "\"default\", \"items\": [ \"Ihre Meinung\",");
        edit("modules/remote.json", "{ \"type\": \"image\"", "{ \"text\": \"ohne Typ\" }, { \"type\": \"image\"");
        edit("modules/remote.json", "{ \"type\": \"request\"", "{ \"type\": \"umfrage_zeigen\" }, { \"config\": {} }, { \"type\": \"request\"");
        open("Mehr", "Bürgerumfrage");
        shows("Geht so");
        // The request action still reaches the server, and received lists the calls made to that
        // path.
        assertTrue(idleUntil(() -> !server.received("/remote/besuch").isEmpty(), 3000));
    }

    /** Opens the module, changes its file on the server and pulls down: the new text shows. */
    private void refreshes(String file, String from, String to, String... path) throws Exception {
        // With no path, the start module is opened.
        open(path);
        shows(from);
        // The file is edited only after the old text has shown, so only the refresh can bring the
        // new text.
        edit(file, from, to);
        pull();
        shows(to);
    }

    private void edit(String file, String from, String to) throws Exception {
        String text = FileUtils.readFileToString(new File(content, file), "UTF-8");
        // Fails at once if the file lacks the text. Otherwise the file would be written unchanged
        // and a later wait would time out instead.
        assertTrue(from, text.contains(from));
        write(file, text.replace(from, to));
    }

    private void write(String file, String text) throws Exception {
        FileUtils.writeStringToFile(new File(content, file), text, "UTF-8");
    }

    private static String day(int offset) {
        // Adds offset whole days of 86,400,000 ms to now, computed as long through the L suffix.
        // For example, -1 gives yesterday in dd.MM.yyyy.
        return new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** The month of the day that many days ahead, midnight in the zone, as the app shows it. */
    private static String month(String pattern, int days, ZoneId zone) {
        // Takes midnight of the date in zone but formats in the default zone. For example,
        // midnight on the 1st in Berlin is 23:00 on the previous day in UTC, so a UTC machine
        // shows the earlier month.
        return new SimpleDateFormat(pattern, Locale.GERMAN).format(Date.from(LocalDate.now().plusDays(days).atStartOfDay(zone).toInstant()));
    }

    private String url(String path) {
        return server.getBaseUrl() + path;
    }

    private org.robolectric.shadows.ShadowWebView web(int id) {
        return shadowOf((WebView) activity.findViewById(id));
    }

    private GridView grid() {
        return activity.findViewById(R.id.module_gallery_gridview);
    }

    private void clickGridCell(int image) {
        GridView grid = grid();
        // The images are the last cells, so image i sits at count - 2 + i. With 3 leading cells
        // and 2 images, count is 5 and image 1 is position 4.
        int position = grid.getAdapter().getCount() - 2 + image;
        // No view and id 0 are passed; the position alone selects the image.
        grid.performItemClick(null, position, 0);
        idle(300);
    }

    /** Pulls down the shown refresh layout. */
    private void pull() {
        // Drags straight down by 390 pixels from near the top of the first SwipeRefreshLayout in
        // the module.
        drag(find(container(), v -> v instanceof SwipeRefreshLayout), 100, 10, 100, 400);
    }

    private static void drag(View view, int x, int y, int toX, int toY) {
        long t = SystemClock.uptimeMillis();
        // Down, a move to the midpoint, then up at the target, 10 ms apart. For pull, the move
        // goes to (100, 205) and the gesture ends at (100, 400).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
        // Lets the gesture's effects, such as a refresh or a page change, run before the caller
        // checks them.
        idle(300);
    }
}
