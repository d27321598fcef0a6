/*
 * Builds a chat reply request in which the JSON payload carries the id, the compression flag and a
 * nested "data" object with the message text, while the attachment is kept apart in a file map.
 * Payload, endpoint and files are exposed through the FileRequest overrides. Success and failure
 * are logged, and a network error shows a toast through the stored context.
 */
package de.zalvelin.admin.j5vosn.chat.request;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import de.galdebex.android.lunamas.request.FileRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for sending a chat reply, with an optional attachment, to the server.
 */
public class SendReplyRequest extends FileRequest {

    private Context context;
    private String endpoint = "/api/v1.0/mobile/appadmin/chat/Reply.json";
    private JSONObject params;
    /**
     * Maps the part name "media" to the attachment; the map stays empty when no file is given.
     */
    private HashMap files;

    /**
     * Creates a new SendReplyRequest.
     *
     * @param context  The context.
     * @param last_id  Id sent with the request.
     * @param message  The message.
     * @param file     Attachment file.
     * @param compress Whether the attachment should be compressed.
     */
    public SendReplyRequest(Context context, String last_id, String message, File file,boolean compress) {

        this.context = context;
        JSONObject json = new JSONObject();
        JSONObject dataToSend = new JSONObject();
        this.files = new HashMap<>();
        try {
            json.put("id", last_id);
            // The flag goes into the payload as a JSON boolean; this class itself does nothing to
            // the file.
            json.put("attachmentCompression", compress);
            dataToSend.put("message", message);
            // With a null file no entry is added, so getFiles returns an empty map.
            if (file != null) {
                files.put("media", file);
            }
            json.put("data", dataToSend);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.params = json;
    }

    @Override
    public JSONObject getPayload() {
        return params;
    }

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public void onSuccess(SuccessResult result) {
        Log.w("FormSubmitRequest", "Success");

    }

    @Override
    public void onFail(FailResult result) {
        Log.e("FormSubmitRequest", "response: " + result.getMessage());
    }

    @Override
    public void onError(NetworkErrorResult result) {
        // The stored context is used here, so it must still be able to show a Toast when the error
        // arrives.
        Toast.makeText(context, "onError", Toast.LENGTH_LONG).show();
    }

    @Override
    public HashMap getFiles() {
        // The constructor always sets files, so this returns that map, which may be empty.
        if (this.files != null) {
            return this.files;
        }
        return null;
    }
}
