/*
 * Wraps a lookup request whose JSON payload carries only the string id, sent to a fixed endpoint
 * path under the log name in logTag. The payload is built once in the constructor and handed out
 * unchanged, and the three result callbacks only log at debug level.
 */
package de.zalvelin.admin.j5vosn.garbage.reminder.request;

import android.util.Log;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;
import de.galdebex.android.lunamas.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRemindersRequest extends BaseRequest {
    private static String logTag = "GarbageMyReminder";
    private String endpointPath = "/api/v1.0/mobile/appadmin/garbage/MyReminders.json";
    private ApptitanApplication app;
    private JSONObject payload;

    public MyRemindersRequest(final ApptitanApplication app, String id) {
        super();
        this.app = app;

        payload = new JSONObject();
        try {
            // Android's org.json put with a null value removes the key, so a null id yields an
            // empty payload object rather than an id field.
            payload.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getEndpoint() {
        return endpointPath;
    }

    @Override
    public String getRequestName() {
        return logTag;
    }

    @Override
    public JSONObject getPayload() {
        return payload;
    }

    @Override
    public void onSuccess(SuccessResult result) {
        Log.d(logTag, "");
    }

    @Override
    public void onFail(FailResult result) {
        Log.d(logTag, "");
    }

    @Override
    public void onError(NetworkErrorResult result) {
        Log.d(logTag, "");
    }
}
