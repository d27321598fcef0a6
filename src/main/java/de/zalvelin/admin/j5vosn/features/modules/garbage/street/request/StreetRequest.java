/*
 * Describes the request for one module's street list: the endpoint path, a name for the request,
 * and a JSON payload carrying the module id. The result callbacks here only write a debug log
 * line; StreetRequestCallback overrides them to update the screen.
 */
package de.zalvelin.admin.j5vosn.features.modules.garbage.street.request;

import android.util.Log;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.galdebex.android.lunamas.request.BaseRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import org.json.JSONException;
import org.json.JSONObject;

public class StreetRequest extends BaseRequest {

    private static String TAG = "StreetRequest";
    private String path = "/api/v1.0/mobile/appadmin/garbage/Streets.json";
    private ApptitanApplication application;
    private JSONObject params;

    public StreetRequest(ApptitanApplication application, String moduleId){

        this.application = application;
        // The payload is {"id": moduleId}, e.g. {"id":"42"} for module "42"; a JSONException from
        // put is printed and leaves the payload empty.
        params = new JSONObject();

        try {
            params.put("id",moduleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getEndpoint() {
        return path;
    }

    @Override
    public String getRequestName() {
        return TAG;
    }

    @Override
    public JSONObject getPayload() {
        return params;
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
