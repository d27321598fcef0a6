/*
 * Checks how requests sent through the app's dispatcher reach the test server and which callback
 * each answer lands in. Each test sends a chat request or a form with a photo and waits until a
 * callback sets outcome. It then checks outcome, the answer JSON and what the server recorded. An
 * unknown chat id, a changed server token and a stopped server each lead to their own callback.
 */
package de.galdebex.android.lunamas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;
import de.zalvelin.admin.j5vosn.AppTestSupport;
import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.chat.request.GetMessagesRequest;
import de.zalvelin.admin.j5vosn.form.field.FormField;
import de.zalvelin.admin.j5vosn.form.request.FormSubmitRequest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.simple.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests go through the app's dispatcher to the stand-in server and their answers to onSuccess, onFail or onError. */
@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherTest extends AppTestSupport {

    private static final String CHAT = "/api/v1.0/mobile/appadmin/chat/GetMessages.json";

    /** The outcome of the last request: "success", the fail message or "error"; and the answer. */
    private String outcome;
    private org.json.JSONObject answer;

    private void send(String chatId) {
        // Cleared first so a value from an earlier send in the same test cannot end the wait at
        // once.
        outcome = null;
        ApptitanApplication app = ApptitanApplication.getInstance();
        // Each callback records a string in outcome and keeps its answer JSON for the asserts.
        app.getAppContext().getDispatcher().add(new GetMessagesRequest(app, chatId) {
            @Override
            public void onSuccess(SuccessResult result) {
                answer = result.getJson();
                outcome = "success";
            }

            @Override
            public void onFail(FailResult result) {
                answer = result.getJson();
                outcome = result.getMessage();
            }

            @Override
            public void onError(NetworkErrorResult result) {
                answer = result.getJson();
                outcome = "error";
            }
        });
        // Fails the test when no callback runs within the limit passed to idleUntil.
        assertTrue(idleUntil(() -> outcome != null, 5000));
    }

    @Test
    public void encryptedRequestReachesServerWithEnvelopeAndSucceeds() {
        send("chat-buergerservice");

        assertEquals("success", outcome);
        assertTrue(answer.optJSONArray("messages").length() > 0);
        // The first body the server recorded on the chat path: the chat id plus an appheader with
        // token, platform and a non-empty device id.
        JSONObject request = server.received(CHAT).get(0);
        assertEquals("chat-buergerservice", request.get("id"));
        JSONObject header = (JSONObject) request.get("appheader");
        assertEquals("standin-token", header.get("apptoken"));
        assertEquals("android", header.get("platform"));
        assertFalse(String.valueOf(header.get("device_guid")).isEmpty());
    }

    @Test
    public void answerWithSuccessFalseGoesToOnFail() {
        send("unbekannt");

        assertEquals("Unbekannter Chat", outcome);
    }

    @Test
    public void httpErrorAndServerDownGoToOnError() {
        // With the server expecting a different token, the test expects onError with statusCode
        // 403 in the answer.
        server.setToken("other-token");
        send("chat-buergerservice");
        assertEquals("error", outcome);
        assertEquals(403, answer.optInt("statusCode"));

        server.stop();
        send("chat-buergerservice");
        assertEquals("error", outcome);
        // A stopped server also gives onError, but with no status code, which sets a lost
        // connection apart from an HTTP error.
        assertFalse(answer.has("statusCode"));
    }

    @Test
    public void formWithFileGoesAsMultipart() throws Exception {
        File photo = submitForm();

        assertEquals("success", outcome);
        JSONObject request = server.received("/api/v1.0/mobile/appadmin/form/Submit.json").get(0);
        assertEquals("Laterne defekt", ((JSONObject) request.get("data")).get("beschreibung"));
        assertEquals("standin-token", ((JSONObject) request.get("appheader")).get("apptoken"));
        // The files object maps each media field's name to the id of its upload, and that id looks
        // up the bytes the server received.
        String fileId = (String) ((JSONObject) request.get("files")).get("foto");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.uploaded(fileId));
    }

    @Test
    public void formWithFileWhileTheServerIsDownGoesToOnError() throws Exception {
        server.stop();
        submitForm();
        assertEquals("error", outcome);
    }

    private File submitForm() throws Exception {
        // Resolved against the working directory of the test run.
        File photo = new File("stubs/server/content/files/rathaus.png");
        FormField text = new FormField(new org.json.JSONObject("{\"name\":\"beschreibung\",\"type\":\"textarea\"}"));
        text.setValue("Laterne defekt");
        FormField media = new FormField(new org.json.JSONObject("{\"name\":\"foto\",\"type\":\"media\"}"));
        media.setFile(photo);
        ApptitanApplication app = ApptitanApplication.getInstance();
        outcome = null;
        // Both fields go in one request; the callbacks record only outcome, no answer.
        app.getAppContext().getDispatcher().add(new FormSubmitRequest(new ArrayList<>(Arrays.asList(text, media)),
                app, "form-maengel", false) {
            @Override
            public void onSuccess(SuccessResult result) {
                outcome = "success";
            }

            @Override
            public void onFail(FailResult result) {
                outcome = result.getMessage();
            }

            @Override
            public void onError(NetworkErrorResult result) {
                outcome = "error";
            }
        });
        assertTrue(idleUntil(() -> outcome != null, 5000));
        // Returned so the caller can compare the file with the uploaded bytes.
        return photo;
    }
}
