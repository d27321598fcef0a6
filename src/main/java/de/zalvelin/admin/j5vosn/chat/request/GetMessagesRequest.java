/*
 * Builds a chat message fetch request whose JSON payload holds only the given id and whose
 * endpoint is a fixed path, both handed out through the BaseRequest overrides. Success is not
 * handled here; failures and network errors are only written to the debug log.
 */
package de.zalvelin.admin.j5vosn.chat.request;

import android.content.Context;
import android.util.Log;

import de.galdebex.android.lunamas.request.BaseRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for fetching chat messages from the server.
 */
public class GetMessagesRequest extends BaseRequest {

    private Context context;
    private String endpoint = "/api/v1.0/mobile/appadmin/chat/GetMessages.json";
    private JSONObject params;

    /**
     * Creates a new GetMessagesRequest.
     *
     * @param context The context.
     * @param lastId  Id sent with the request.
     */
    public GetMessagesRequest(Context context, String lastId) {

        this.context = context;
        // The payload is built once in the constructor, and getPayload returns this same object on
        // each call.
        JSONObject json = new JSONObject();
        try {
            json.put("id", lastId);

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
        // The result is not handled here.
    }

    @Override
    public void onFail(FailResult result) {
        // Logs the failure message under the tag shown; nothing is reported to the user.
        Log.d("FormSubmitRequest", "response: " + result.getMessage());
    }

    @Override
    public void onError(NetworkErrorResult result) {
        Log.d("FormSubmitRequest", "response: " + result.getJson());
    }
}
