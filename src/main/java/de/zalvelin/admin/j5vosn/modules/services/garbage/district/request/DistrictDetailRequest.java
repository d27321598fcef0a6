/*
 * Builds the JSON payload for one district's detail call and hands it to BaseRequest through its
 * overrides, along with a fixed relative endpoint and the class name as the request name. The
 * payload is filled once in the constructor, and each getPayload call returns that same object.
 * The result callbacks only write an empty debug log line and read nothing from the result.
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
 * Request for the details of a district.
 */

public class DistrictDetailRequest extends BaseRequest {

    private static String TAG = DistrictDetailRequest.class.getSimpleName();
    private String endpoint = "/api/v1.0/mobile/appadmin/garbage/DistrictDetail.json";

    private ApptitanApplication app;
    private JSONObject params;

    /**
     * Constructor
     * @param app ApptitanApplication
     * @param districtId District Id sent as "district_id".
     * @param code Code sent as "id".
     */
    public DistrictDetailRequest(ApptitanApplication app, int districtId, String code) {
        this.app = app;
        this.params = new JSONObject();

        // A JSONException is only printed, so construction still succeeds and the payload keeps
        // the keys that were put before the failure.
        try {
            this.params.put("district_id", districtId);
            this.params.put("id", code);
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
