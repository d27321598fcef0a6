/*
 * Builds a batch removal request: one district id, a list of variant ids and a string id go into a
 * single JSON object, supplied with a fixed endpoint path and log name through BaseRequest
 * overrides. The payload has the same shape as the one built for adding several reminders and
 * differs only by endpoint. The callbacks here only log.
 */
package de.zalvelin.admin.j5vosn.garbage.reminder.request;

import android.util.Log;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;
import de.galdebex.android.lunamas.request.BaseRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoveRemindersRequest extends BaseRequest {
    private static String logTag = "GarbageReminderAdd";
    private String endpointPath = "/api/v1.0/mobile/appadmin/garbage/RemoveReminderMultiple.json";
    private ApptitanApplication app;
    private JSONObject payload;

    public RemoveRemindersRequest(final ApptitanApplication app, int districtId, List variantIds, String id) {
        super();
        this.app = app;

        payload = new JSONObject();
        try {

            payload.put("district_id", districtId);

            JSONArray variants = new JSONArray();
            // Each element of the raw list is cast to Integer, so a list holding other types fails
            // here with ClassCastException; order is kept, so [5, 2] becomes variant_ids [5,2].
            for (Integer i: (List<Integer>)variantIds){
                variants.put(i);
            }
            payload.put("variant_ids", variants);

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
