/*
 * Builds the JSON payload for the district list call, with the given id under the key "id". It
 * hands this payload, the fixed relative endpoint and the class name to BaseRequest through its
 * overrides. The payload object is created once in the constructor, and the same instance is
 * returned each time. All three result callbacks only log an empty debug message.
 */
package de.zalvelin.admin.j5vosn.modules.services.garbage.district.request;

import android.util.Log;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.galdebex.android.lunamas.request.BaseRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the districts.
 */

public class DistrictsRequest extends BaseRequest {

    private static String TAG = DistrictsRequest.class.getSimpleName();
    private String endpoint = "/api/v1.0/mobile/appadmin/garbage/Districts.json";

    private ApptitanApplication app;
    private JSONObject params;

    /**
     * Constructor
     * @param app ApptitanApplication
     * @param districtId Id sent as "id".
     */
    public DistrictsRequest(ApptitanApplication app, String districtId) {
        this.app = app;
        this.params = new JSONObject();

        try {
            this.params.put("id", districtId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getEndpoint() {
        return this.endpoint;
    }

    @Override
    public String getRequestName() {
        return TAG;
    }

    @Override
    public JSONObject getPayload() {
        return this.params;
    }

    /**
     * The result is not read here, so success, failure and network error all end in the same empty
     * log line.
     */
    @Override
    public void onSuccess(SuccessResult result) {
        Log.d(TAG, "");
    }

    @Override
    public void onFail(FailResult result) {
        Log.d(TAG, "");
    }

    @Override
    public void onError(NetworkErrorResult result) {
        Log.d(TAG, "");
    }
}
