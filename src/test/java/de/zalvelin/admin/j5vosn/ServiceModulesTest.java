/*
 * Exercises the chat, form, voucher and audio modules under Robolectric with native graphics. The
 * tests check list rows, toasts, dialogs, notifications, and the requests and uploads the test
 * server records. Most tests open a module by tab and entry and wait for its list to reach a set
 * row count. Helpers write a chat message, pick a photo through a faked gallery result, and wait
 * for chat replies or the sent history row. Audio tests share playStation2, which gives every
 * media source a 60-second length, so playing, stopping and track end are driven by the main
 * looper.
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
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.app.handler.AudioPlayer;
import de.zalvelin.admin.j5vosn.chat.history.ChatHistoryFragment;
import de.zalvelin.admin.j5vosn.form.fragment.FormFragment;
import de.zalvelin.admin.j5vosn.modules.voucher.storage.VoucherStore;
import de.zalvelin.admin.j5vosn.services.MediaPlayerService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BiFunction;

import org.json.simple.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Chat, form, vouchers and audio, opened from the start as a user would, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceModulesTest extends AppTestSupport {

    /**
     * Prefix of the API paths the modules post to; the chat and form endpoints are appended to it.
     */
    private static final String API = "/api/v1.0/mobile/appadmin/";
    /**
     * Label of the consent checkbox; the trailing star marks it as required, like the other
     * starred labels.
     */
    private static final String CONSENT = "Ich bin mit der Verarbeitung meiner Angaben einverstanden *";

    // Chat

    @Test
    public void chatShowsHistoryOldestFirstBelowItsHeaderScrolledToTheNewest() {
        // Five rows: the header text and four messages; the id sent to GetMessages selects this
        // module's chat.
        ListView list = openList("Rathaus", "Bürgerservice", R.id.chat_module_list_view, 5);
        assertEquals("chat-buergerservice", server.received(API + "chat/GetMessages.json").get(0).get("id"));
        assertEquals("Schreiben Sie uns, das Bürgerbüro antwortet werktags.\n", row(list, 0));
        assertTrue(row(list, 1).startsWith("In der Kirchgasse ist seit Tagen eine Straßenlaterne aus.\n"));
        assertTrue(row(list, 4).startsWith("Stadt-App\nGern geschehen!"));
        // A last visible position of 4 is the last row, so the list was scrolled to the newest
        // message.
        assertEquals(4, list.getLastVisiblePosition());
    }

    @Test
    public void chatSendsTheTypedMessageWithAPhotoAndShowsItInTheHistory() throws Exception {
        writeMessage("Der Brunnen am Markt ist defekt.");
        // The picked photo is a PNG written by pickPhoto.
        File photo = pickPhoto(container(), "Foto anhängen");
        tap(container(), "Senden");

        assertEquals("Erfolgreich gesendet.", ShadowToast.getTextOfLatestToast());
        JSONObject reply = awaitReplies(1).get(0);
        assertEquals("Der Brunnen am Markt ist defekt.", ((JSONObject) reply.get("data")).get("message"));
        // The files object maps the media field to an upload name, whose bytes the server kept.
        byte[] sent = server.uploaded((String) ((JSONObject) reply.get("files")).get("media"));
        // the photo is sent as the JPEG the app made of it; the picked PNG stays as it was
        assertArrayEquals(Files.readAllBytes(new File(activity.getCacheDir(), "chat_image.jpg").toPath()), sent);
        // JPEG data starts with 0xFF 0xD8 and PNG with 0x89, so the sent bytes were re-encoded
        // while the picked file stayed untouched.
        assertTrue(sent[0] == (byte) 0xFF && sent[1] == (byte) 0xD8);
        assertEquals((byte) 0x89, Files.readAllBytes(photo.toPath())[0]);
        // The history reloads to six rows, with the sent message last.
        assertTrue(historyEndsWith("Der Brunnen am Markt ist defekt."));
    }

    @Test
    public void chatFromADeviceTheServerDoesNotKnowPingsAndSendsAgain() {
        writeMessage("Bitte um Rückruf.");
        // Setting the device id after writing the message gives the send an id the server does not
        // know, which should lead to a ping and a second send.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "77aa00bb11cc22dd");
        // Pings are counted before sending, so only a ping caused by this send counts.
        int pings = server.received("/sdkHandler/ping").size();
        tap(container(), "Senden");

        List<JSONObject> replies = awaitReplies(2);
        assertEquals(pings + 1, server.received("/sdkHandler/ping").size());
        // Both replies carry the same data, so the resend repeats the message unchanged.
        assertEquals(replies.get(0).get("data"), replies.get(1).get("data"));
        assertTrue(historyEndsWith("Bitte um Rückruf."));
    }

    @Test
    public void chatWithoutParametersShowsTheEmptyHistory() throws Exception {
        startApp();
        // The fragment is built straight from an item with only a uuid, bypassing the menu.
        show("{\"uuid\":\"chat\"}", ChatHistoryFragment::newInstance);
        shows("Keine Einträge");
    }

    // Form

    @Test
    public void formSendsTheFilledFieldsWithThePhotoAndStartsEmptyAgain() throws Exception {
        View form = open("Rathaus", "Mängelmelder");
        type(form, "Name *", "Erika Muster");
        type(form, "Was ist Ihnen aufgefallen? *", "Die Bank am Seeufer ist beschädigt.");
        // Clicks the element in the consent row to check it; the submit data then holds true for
        // it.
        rowOf(form, CONSENT).findViewById(R.id.form_item_element).performClick();
        File photo = pickPhoto(container(), "Bild auswählen");
        assertNotNull(find(form, "Bild ändern"));
        tap(form, "Meldung absenden");

        assertTrue(idleUntil(() -> server.received(API + "form/Submit.json").size() == 1, 5000));
        JSONObject submit = server.received(API + "form/Submit.json").get(0);
        assertEquals("form-maengel", submit.get("id"));
        JSONObject data = (JSONObject) submit.get("data");
        assertEquals("Erika Muster", data.get("name"));
        // The untouched email field is sent as an empty string rather than left out.
        assertEquals("", data.get("email"));
        assertEquals("Die Bank am Seeufer ist beschädigt.", data.get("beschreibung"));
        assertEquals(true, data.get("einverstanden"));
        String upload = (String) ((JSONObject) submit.get("files")).get("foto");
        // Unlike the chat, the form uploads the picked PNG bytes unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.uploaded(upload));
        assertTrue(idleUntil(() -> "Erfolgreich gesendet.".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // After a successful send the form resets: the name is empty and the photo button reads
        // Bild auswählen again.
        assertEquals("", ((EditText) find(form, "Name *")).getText().toString());
        assertNotNull(find(form, "Bild auswählen"));
    }

    @Test
    public void formWithARequiredFieldEmptyIsNotSent() {
        View form = open("Rathaus", "Mängelmelder");
        type(form, "Name *", "Erika Muster");
        rowOf(form, CONSENT).findViewById(R.id.form_item_element).performClick();
        EditText text = (EditText) find(form, "Was ist Ihnen aufgefallen? *");
        // Setting and then clearing the text leaves a field that was edited but is empty, so the
        // required check has to read the current value.
        text.setText("Bank");
        text.setText("");
        tap(form, "Meldung absenden");
        idle(500);
        assertEquals("Bitte füllen Sie alle Pflichtfelder (*) aus.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received(API + "form/Submit.json").isEmpty());
    }

    @Test
    public void formKeepsTheEnteredValuesWhenItsViewIsMadeAgain() {
        type(open("Rathaus", "Mängelmelder"), "Name *", "Erika Muster");
        // Detaching and re-attaching the same fragment makes its view again; the typed name must
        // survive this.
        activity.getFragmentManager().beginTransaction().detach(shown(activity)).attach(shown(activity)).commit();
        idle(300);
        assertNotNull(find(container(), "Erika Muster"));
    }

    @Test
    public void formWithoutParametersLoadsTheStoredOneAndOneWithoutFieldsShowsTheEmptyRow() throws Exception {
        open("Rathaus", "Mängelmelder");
        // An unknown uuid without parameters must not leave the loading dialog showing.
        show("{\"uuid\":\"unbekannt\"}", FormFragment::newInstance);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A known uuid without parameters still shows the stored Mängelmelder form.
        show("{\"uuid\":\"maengelmelder\"}", FormFragment::newInstance);
        shows("Meldung absenden");
        // An empty items array shows the placeholder row instead of fields.
        show("{\"uuid\":\"leer\",\"parameter\":{\"items\":[]}}", FormFragment::newInstance);
        shows("Keine Einträge");
    }

    @Test
    public void formPhotoPickedAfterACancelledPickGoesToTheFieldThatAsked() throws Exception {
        startApp();
        // Two media fields, so the test can check which of them receives a picked photo.
        show("{\"uuid\":\"fotos\",\"parameter\":{\"items\":[{\"label\":\"Vorher\",\"type\":\"media\"},"
                + "{\"label\":\"Nachher\",\"type\":\"media\"}]}}", FormFragment::newInstance);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(rowOf(container(), "Vorher"), "Bild auswählen");
        // Item 1 of the source dialog is the gallery, as in pickPhoto.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Cancels the Vorher request by answering its pick intent with RESULT_CANCELED and no
        // data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        pickPhoto(rowOf(container(), "Nachher"), "Bild auswählen");
        // The later pick lands only in Nachher; Vorher still offers Bild auswählen, so the
        // cancelled field did not keep the target.
        assertNotNull(find(rowOf(container(), "Nachher"), "Bild ändern"));
        assertNotNull(find(rowOf(container(), "Vorher"), "Bild auswählen"));
    }

    // Vouchers

    @Test
    public void vouchersAreListedBelowTheHeaderImageAndRedeemedOnesNoLongerServedAreForgotten() {
        // Seeds the ids stored as redeemed: gutschein-museum is served by the server and
        // gutschein-alt is not, so loading the list drops gutschein-alt.
        ApptitanApplication.getInstance().getSharedPreferences("voucher_prefs", Context.MODE_PRIVATE).edit()
                .putStringSet("voucher_uuid_set", new HashSet<String>(Arrays.asList("gutschein-museum", "gutschein-alt")))
                .commit();
        ListView list = openList("Mehr", "Gutscheine", R.id.voucher_module_list_view, 3);
        // Position 0 is the header with its image; the two vouchers follow at 1 and 2.
        assertNotNull(list.getAdapter().getView(0, null, list).findViewById(R.id.recycler_header_image));
        assertTrue(row(list, 1).contains("Freier Eintritt Heimatmuseum\n"));
        assertTrue(row(list, 2).startsWith("Strandbad: 2 für 1\n"));
        // The seeded museum voucher shows the devalued overlay; the Strandbad one does not.
        assertEquals(View.VISIBLE, devalued(list, 1));
        assertEquals(View.GONE, devalued(list, 2));
        assertFalse(VoucherStore.isVoucherStored("gutschein-alt"));
    }

    @Test
    public void voucherRedeemedAfterConfirmingStaysMarkedInDetailAndList() {
        tap(openList("Mehr", "Gutscheine", R.id.voucher_module_list_view, 3), "Strandbad: 2 für 1");
        String detail = texts(container());
        assertTrue(detail.startsWith("Strandbad: 2 für 1\n"));
        // dd.MM.yy gives a two-digit year; validity runs from today to 30 days later.
        DateTimeFormatter date = DateTimeFormatter.ofPattern("dd.MM.yy");
        assertTrue(detail.contains("Gültig: " + date.format(LocalDate.now()) + " bis " + date.format(LocalDate.now().plusDays(30))));
        // Redeeming asks for confirmation, which the positive button gives.
        tap(container(), "Gutschein einlösen");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
        // Once confirmed, the devalued overlay shows and the redeem button is hidden.
        assertEquals(View.VISIBLE, container().findViewById(R.id.voucher_devalued_screen).getVisibility());
        assertEquals(View.GONE, container().findViewById(R.id.voucher_void_button).getVisibility());

        activity.onBackPressed();
        ListView list = activity.findViewById(R.id.voucher_module_list_view);
        // The list is looked up once after going back; the wait copes with it being null and
        // re-checks its count.
        assertTrue(idleUntil(() -> list != null && list.getCount() == 3, 3000));
        assertEquals(View.VISIBLE, devalued(list, 2));
    }

    // Audio

    @Test
    public void audioListsTheTracksUnderTheFirstAsHeader() {
        // Row 0 carries the header image; rows 1 to 3 hold the tracks.
        ListView list = openList("Mehr", "Hörführung", R.id.audio_module_list_view, 4);
        assertNotNull(list.getAdapter().getView(0, null, list).findViewById(R.id.recycler_header_image));
        assertTrue(row(list, 1).contains("Station 1: Der Marktplatz\n"));
        assertTrue(row(list, 2).contains("Station 2: Die Alte Mühle\n"));
        assertTrue(row(list, 3).contains("Titel 2\n"));
    }

    @Test
    public void tappingATrackPlaysItWithANotificationAndTappingAgainStops() {
        AudioPlayer player = playStation2();
        // The notification text names the playing track.
        assertEquals("Spiele: Station 2: Die Alte Mühle", shadowOf(notification()).getContentText());

        // Tapping the playing track again stops it and removes the notification.
        tap(container(), "Station 2: Die Alte Mühle");
        assertFalse(player.isPlaying());
        assertNull(notification());
    }

    @Test
    public void stopInTheNotificationReachesTheServiceThatStopsPlaying() {
        AudioPlayer player = playStation2();
        // The notification's first action is stop.
        Notification.Action stop = notification().actions[0];
        assertEquals("Beenden", stop.title.toString());
        Intent intent = shadowOf(stop.actionIntent).getSavedIntent();
        // The action intent names the service class explicitly.
        assertEquals(MediaPlayerService.class.getName(), intent.getComponent().getClassName());
        // the manifest routes the notification's intent to the service
        assertEquals(MediaPlayerService.class.getName(),
                activity.getPackageManager().resolveService(intent, 0).serviceInfo.name);

        // Starting the service with that intent, flags 0 and start id 1, must stop the shared
        // player and cancel the notification.
        Robolectric.buildService(MediaPlayerService.class, intent).create().startCommand(0, 1);
        assertFalse(player.isPlaying());
        assertNull(notification());
    }

    @Test
    public void playingThePlayingTrackAgainStopsItAndOnceMoreStartsIt() {
        AudioPlayer player = playStation2();
        String url = player.getCurrentUrl();
        // Playing the current url again toggles: the first call stops it and the second starts it
        // again, asynchronously, hence the wait.
        player.play(url, "Station 2");
        assertNull(notification());
        player.play(url, "Station 2");
        assertTrue(idleUntil(player::isPlaying, 3000));
    }

    @Test
    public void theEndOfATrackRemovesTheNotification() {
        AudioPlayer player = playStation2();
        // Advancing the main looper 61 seconds passes the 60-second length set in playStation2, so
        // the track completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(player.isPlaying());
        assertNull(player.getCurrentUrl());
        assertNull(notification());
    }

    @Test
    public void audioListOpenedAgainWhilePlayingHidesTheLoadingIndicator() {
        playStation2();
        tap("Mehr");
        tap("Hörführung");
        assertEquals(4, ((ListView) activity.findViewById(R.id.audio_module_list_view)).getCount());
        // With the audio already playing, the list must not leave its loading dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private AudioPlayer playStation2() {
        // Every source reports a length of 60000 ms and no preparation delay, so playback starts
        // at once and ends after one minute of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ListView list = openList("Mehr", "Hörführung", R.id.audio_module_list_view, 4);
        tap(list, "Station 2: Die Alte Mühle");
        AudioPlayer player = ApptitanApplication.getInstance().getAudioPlayer();
        // Starting playback runs asynchronously, so the test waits for the player.
        assertTrue(idleUntil(player::isPlaying, 3000));
        return player;
    }

    // Helpers

    private Notification notification() {
        // The id the player posts its notification under; null when none is showing.
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(441988);
    }

    private ListView openList(String tab, String entry, int id, int rows) {
        ListView list = open(tab, entry).findViewById(id);
        // Rows arrive from the server asynchronously; a different count fails the test after the
        // time limit.
        assertTrue(idleUntil(() -> list.getCount() == rows, 3000));
        return list;
    }

    private void writeMessage(String text) {
        openList("Rathaus", "Bürgerservice", R.id.chat_module_list_view, 5);
        // The new-message button opens the form whose text field is filled next.
        activity.findViewById(R.id.chat_module_new_message_button).performClick();
        idle(300);
        ((EditText) activity.findViewById(R.id.chat_module_form_field)).setText(text);
    }

    private List<JSONObject> awaitReplies(int count) {
        // Waits until exactly count replies are recorded, then returns all of them.
        assertTrue(idleUntil(() -> server.received(API + "chat/Reply.json").size() == count, 5000));
        return server.received(API + "chat/Reply.json");
    }

    private boolean historyEndsWith(String text) {
        return idleUntil(() -> {
            ListView list = activity.findViewById(R.id.chat_module_list_view);
            // Six rows: the five loaded ones plus the sent message, which must come last.
            return list != null && list.getCount() == 6 && row(list, 5).startsWith(text + "\n");
        }, 5000);
    }

    /** Shows the module the factory makes of the item JSON. */
    private void show(String item, BiFunction<String, org.json.JSONObject, Fragment> factory) throws Exception {
        // REPLACE puts the new fragment in place of the one shown, with Modul passed as its title.
        activity.switchFragment(factory.apply("Modul", new org.json.JSONObject(item)), TransactionType.REPLACE);
        idle(500);
    }

    /** Taps the button below root, chooses the gallery and picks a photo there; the photo's file. */
    private File pickPhoto(View root, String button) throws Exception {
        File photo = new File(activity.getCacheDir(), "foto.png");
        // A 64 by 48 bitmap filled with red and saved as PNG at quality 100 gives the app a real
        // image file to read.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://gallery/images/7");
        // The cursor answers any column with the photo path, so a query for the picked uri yields
        // that file.
        shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return photo.getPath();
            }
        });
        // Storage is granted before the tap, so the button goes straight to its source dialog.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(root, button);
        // Item 1 of the source dialog is the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Peeking leaves the intent queued, so its result can still be delivered below.
        Intent gallery = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // RESULT_OK with the picked uri as data completes the pick.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        idle(300);
        return photo;
    }

    private static int devalued(ListView list, int position) {
        // Visibility of the devalued overlay in a freshly built row view.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.voucher_devalued_screen).getVisibility();
    }

    /** The texts of a list row, shown or not. */
    private static String row(ListView list, int position) {
        // Builds the row view anew from the adapter, so rows off screen can be read too.
        return texts(list.getAdapter().getView(position, null, list));
    }

    private static void type(View root, String hint, String text) {
        ((EditText) find(root, hint)).setText(text);
    }
}
