/*
 * Builds a request that sends one district id, a list of variant ids and a string id together in
 * one JSON object, and supplies it with a fixed endpoint path and log name through BaseRequest
 * overrides. The payload is built once in the constructor, and getPayload returns that same object
 * on every call. The three result callbacks only write a debug log line.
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

public class AddRemindersRequest extends BaseRequest {
    private static String logTag = "GarbageReminderAdd";
    private String endpointPath = "/api/v1.0/mobile/appadmin/garbage/AddReminderMultiple.json";
    private ApptitanApplication app;
    private JSONObject payload;

    /**
     * The raw variantIds list is cast to List<Integer> only as the loop reads it, so a non-Integer
     * element throws ClassCastException there. A JSONException is caught and printed, so
     * construction still finishes.
     */
    public AddRemindersRequest(final ApptitanApplication app, int districtId, List variantIds, String id) {
        super();
        this.app = app;

        payload = new JSONObject();
        try {
            payload.put("district_id", districtId);
            JSONArray variants = new JSONArray();
            // Order is kept: variantIds [3, 7] becomes variant_ids [3,7], and an empty list gives
            // an empty array.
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
