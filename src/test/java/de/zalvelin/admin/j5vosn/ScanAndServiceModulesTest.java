/*
 * Drives the app under Robolectric as a user would, checking screen texts, the rows in the two
 * scan tables and the requests the test server records. Before each test the camera is granted, an
 * activity is registered for the scan intent, and both scan DAOs are fetched from the
 * application's DAO session. Scan tests seed or read those tables directly. Remote page tests wait
 * for the visit and push registration requests. Push tests hand a receive intent to the receiver
 * and read notification id 0.
 */
package de.zalvelin.admin.j5vosn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import de.galdebex.android.lunamas.push.GCMReceiver;
import de.zalvelin.admin.app.database.dao.PreviewScan;
import de.zalvelin.admin.app.database.dao.PreviewScanDao;
import de.zalvelin.admin.app.database.dao.QrCodeScan;
import de.zalvelin.admin.app.database.dao.QrCodeScanDao;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.modules.remote.fragment.RemoteUiFragment;
import de.zalvelin.admin.j5vosn.news.ui.NewsListFragment;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** QR scanner, preview scanner, remote UI and push messages against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndServiceModulesTest extends AppTestSupport {

    /**
     * Path the preview scanner posts the scanned token to; tests read the recorded requests under
     * it to check the body and to count the calls.
     */
    private static final String PREVIEW_TOKEN = "/api/v1.0/mobile/apptitan/app/PreviewTokenCrypt.json";

    /**
     * Fetched anew before each test from the application's session; tests seed rows and read saved
     * scans through them.
     */
    private QrCodeScanDao qrScans;
    private PreviewScanDao previewScans;

    @Before
    public void grantCamera() {
        // Granting the camera up front lets a scan button go straight to scanning; the
        // denied-camera test overrides this after setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the Barcode Scanner app is installed: the ZXing integration sends its scan there
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        // Implicit activity starts match only activities declaring the default category, so the
        // intent needs it to match; without this entry the scan intent would find no handler.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);
        qrScans = ApptitanApplication.getInstance().getDaoSession().getQrCodeScanDao();
        previewScans = ApptitanApplication.getInstance().getDaoSession().getPreviewScanDao();
    }

    /**
     * Epoch milliseconds of the given wall time today in the device zone; today(14, 5) is 14:05
     * local, which the history shows as 14:05 whatever the run date.
     */
    private static long today(int hour, int minute) {
        return LocalDate.now().atTime(LocalTime.of(hour, minute)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void qrScanIsStoredAndShownAndListedInTheHistory() {
        open("Mehr", "QR-Scanner");
        activity.findViewById(R.id.qrcodescanner_new_scan_button).performClick();
        // A web address result opens a detail with the value and the open-website action; the
        // stored row is not a favourite.
        scanned("https://lindenbrueck.example/tafel/3");
        assertEquals("https://lindenbrueck.example/tafel/3\nWebseite öffnen\n", shownTexts());
        QrCodeScan scan = qrScans.queryBuilder().build().list().get(0);
        assertEquals("https://lindenbrueck.example/tafel/3 false", scan.getScanValue() + " " + scan.getIsFavorite());

        // Going back shows the history, where the new scan is listed.
        activity.onBackPressed();
        shows("\nhttps://lindenbrueck.example/tafel/3\n");
    }

    @Test
    public void qrHistoryMarksFavouritesReopensAndDeletesScans() {
        // The same argument is formatted three times as two-digit day, two-digit month and
        // four-digit year; midnight is passed since only the date part is used.
        String date = String.format("%1$td.%1$tm.%1$tY", today(0, 0));
        // Two scans from today, both not favoured; the expected history lists them in this order
        // under the two filter tabs.
        qrScans.insertOrReplaceInTx(new QrCodeScan(null, "Kirchgasse 4", today(14, 5), false), new QrCodeScan(null, "tel:+4930123", today(21, 30), false));
        open("Mehr", "QR-Scanner");
        shows("Alle\nFavoriten\nKirchgasse 4\n" + date + " 14:05\ntel:+4930123\n" + date + " 21:30\n");

        // Clicking the favourite container of the tel row marks it, so it is the only row left
        // under Favoriten.
        rowOf(container(), "tel:+4930123").findViewById(R.id.scan_is_favorite_container).performClick();
        tap("Favoriten");
        assertTrue(shownTexts().endsWith("Favoriten\ntel:+4930123\n" + date + " 21:30\n"));
        tap("Alle");
        // Plain text opens a detail whose action is sharing text, unlike the web address in the
        // first test.
        tap("Kirchgasse 4");
        assertEquals("Kirchgasse 4\nText teilen\n", shownTexts());

        activity.onBackPressed();
        // Returning to the list is not immediate, so the looper runs before the list view is
        // looked up.
        idle(300);
        ListView list = activity.findViewById(R.id.qrcodescanner_listview);
        // The long-click listener is called directly with the Kirchgasse row at position 1, and
        // dialog option 0 then removes that scan.
        list.getOnItemLongClickListener().onItemLongClick(list, rowOf(container(), "Kirchgasse 4"), 1, 1);
        choose(0);
        // One row remaining, still flagged as a favourite, shows the delete hit only Kirchgasse
        // and kept the flag set earlier.
        List<QrCodeScan> left = qrScans.queryBuilder().build().list();
        assertEquals(1, left.size());
        assertTrue(left.get(0).getIsFavorite());
        assertFalse(shownTexts().contains("Kirchgasse"));
    }

    @Test
    public void previewTokenScanLoadsThePreviewAppAndSavesTheScan() {
        open("Mehr", "Vorschau");
        activity.findViewById(R.id.scanner_new_scan_button).performClick();
        scanned("VORSCHAU-2024");
        // The first post to the token path carries the scanned token as JSON under data.
        assertEquals("{\"token\":\"VORSCHAU-2024\"}", server.received(PREVIEW_TOKEN).get(0).get("data").toString());
        String drawer = texts(activity.findViewById(R.id.navigation_drawer));
        // Once the preview app is loaded, its drawer entries carry the (Vorschau) suffix; the
        // whole drawer text is the failure message.
        assertTrue(drawer, drawer.contains("Neuigkeiten (Vorschau)\n") && drawer.endsWith("Fragen (Vorschau)\n"));
        // The toolbar takes the preview app's color; the leave test later expects the normal color
        // again.
        assertEquals(0xFF2E7D32, ((ColorDrawable) activity.getToolbar().getBackground()).getColor());
        PreviewScan scan = previewScans.queryBuilder().build().list().get(0);
        // The saved scan pairs the token with the app name the server returned for it.
        assertEquals("VORSCHAU-2024 Lindenbrück Vorschau", scan.getScanValue() + " " + scan.getAppName());
    }

    @Test
    public void previewScanAfterTheCameraWasDeniedAsksForItAgain() {
        // Denying here overrides the grant from setup; with the rationale flag set, the button
        // must still request the permission again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        open("Mehr", "Vorschau");
        activity.findViewById(R.id.scanner_new_scan_button).performClick();
        // The request appears as a started activity whose names extra lists the requested
        // permissions, with the camera first.
        assertEquals(Manifest.permission.CAMERA, nextIntent().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
    }

    @Test
    public void reopenedPreviewIsNotSavedAgainAndShakingOffersToLeaveIt() {
        // Seeds one stored scan, so its row can be opened without scanning.
        previewScans.insertOrReplaceInTx(new PreviewScan(null, "VORSCHAU-2024", "Lindenbrück Vorschau", null, today(9, 0), false));
        open("Mehr", "Vorschau", "Lindenbrück Vorschau");
        // Connecting runs asynchronously, so the test waits for the handler before counting
        // requests.
        assertTrue(idleUntil(() -> ApptitanApplication.getInstance().getPreviewHandler().isConnected(), 5000));
        // One token request and still one stored row: reopening loads the app without saving the
        // scan again.
        assertEquals(1, server.received(PREVIEW_TOKEN).size());
        assertEquals(1, previewScans.queryBuilder().build().list().size());

        // onShake is called on the handler directly in place of sensor input; it raises the shake
        // options dialog.
        ApptitanApplication.getInstance().getPreviewHandler().onShake();
        assertEquals(activity.getString(R.string.dialog_preview_shakeoptions_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Option 1 leaves the preview: the activity finishes and starts the next one, which the
        // test builds from that intent and keeps as the new activity.
        choose(1);
        assertTrue(activity.isFinishing());
        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shown(activity) instanceof NewsListFragment, 5000));
        // Back in the normal app, the toolbar has its own color again and the handler is
        // disconnected.
        assertEquals(0xFF1565C0, ((ColorDrawable) activity.getToolbar().getBackground()).getColor());
        assertFalse(ApptitanApplication.getInstance().getPreviewHandler().isConnected());
    }

    @Test
    public void unknownPreviewTokenShowsTheFailureAndSavesNothing() {
        open("Mehr", "Vorschau");
        activity.findViewById(R.id.scanner_new_scan_button).performClick();
        scanned("UNBEKANNT");
        // An unknown token gives the failure dialog, saves no row and leaves the handler
        // unconnected.
        assertEquals(activity.getString(R.string.previewscanner_previewtokenrequest_onfail_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(previewScans.queryBuilder().build().list().isEmpty());
        assertFalse(ApptitanApplication.getInstance().getPreviewHandler().isConnected());
    }

    @Test
    public void remotePageShowsItsViewsAndRunsItsActions() {
        open("Mehr", "Bürgerumfrage");
        shows("Wie gefällt Ihnen der neue Lindenplatz?\n\uf080    Ergebnisse\nZwischenstand ansehen\n"
                + "Sehr gut\nDer Platz ist hell und einladend.\nGeht so\nEs fehlen Sitzbänke.\n");
        // Opening the page posts a visit naming the page; the post runs asynchronously, hence the
        // wait.
        assertTrue(idleUntil(() -> !server.received("/remote/besuch").isEmpty(), 3000));
        assertEquals("[{\"seite\":\"umfrage\"}]", server.received("/remote/besuch").toString());
        String register = "/api/v1.0/mobile/components/pushserver/Register.json";
        // The page also sends its tag to the push server's register endpoint.
        assertTrue(idleUntil(() -> server.received(register).toString().contains("\"tags\":[\"umfrage\"]"), 3000));
    }

    @Test
    public void remotePageRegistersItsPushTagOnATurkishDevice() {
        Locale locale = Locale.getDefault();
        // The default locale is switched to Turkish, whose case rules differ from English, and
        // restored in finally so later tests keep the original.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            open("Mehr", "Bürgerumfrage");
            shows("Sehr gut");
            String register = "/api/v1.0/mobile/components/pushserver/Register.json";
            assertTrue(idleUntil(() -> server.received(register).toString().contains("umfrage"), 3000));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void remoteButtonAndListRowOpenTheirPages() {
        open("Mehr", "Bürgerumfrage", "Zwischenstand ansehen");
        // The button opens the results page with both shares.
        shows("Sehr gut: 62 %, Geht so: 38 %");
        activity.onBackPressed();
        // Going back rebuilds the page asynchronously, so the test waits until the row text can be
        // found before tapping it.
        assertTrue(idleUntil(() -> find("Geht so") != null, 5000));
        tap("Geht so");
        shows("Danke, wir geben Ihre Anregung weiter.");
    }

    /**
     * Builds a receive intent with title, message and payload extras, passes it to the receiver
     * with the activity as context, and returns notification id 0, or null if none was posted.
     */
    private Notification push(String payload) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("data.title", "Bürgerumfrage")
                .putExtra("data.message", "Stimmen Sie ab!").putExtra("data.payload", payload);
        new GCMReceiver().onReceive(activity, push);
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void pushShowsANotificationThatOpensItsModule() {
        open("Termine");
        Notification notification = push("{\"uuid\":\"umfrage\"}");
        assertEquals("Stimmen Sie ab!", shadowOf(notification).getContentText());

        // The saved intent inside the content pending intent is what a tap would deliver; pause,
        // newIntent and resume hand it to the running activity.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        controller.pause().newIntent(tapped).resume();
        assertTrue(idleUntil(() -> shown(activity) instanceof RemoteUiFragment, 5000));
        shows("Zwischenstand ansehen");
    }

    @Test
    public void silentSettingsPushShowsNoNotification() {
        open("Termine");
        // A silent settings update must post nothing, so the lookup of id 0 gives null.
        assertEquals(null, push("{\"is_silent\":true,\"update\":\"settings\"}"));
    }
}
