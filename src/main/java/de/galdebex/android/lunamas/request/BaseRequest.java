/*
 * Base request description that subclasses override: it supplies the endpoint path, the JSON
 * payload and a request name, and receives success, fail or network-error results through three
 * callbacks that here only log at debug, warning and error level.
 */
package de.galdebex.android.lunamas.request;

import android.util.Log;

import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import org.json.JSONObject;

public class BaseRequest {
    public BaseRequest() {
    }

    public String getEndpoint() {
        return "";
    }

    public JSONObject getPayload() {
        return new JSONObject();
    }

    public void onSuccess(SuccessResult result) {
        Log.d("LunaMASRequest", "Success");
    }
    public void onFail(FailResult result) {
        Log.w("LunaMASRequest", "Fail");
    }
    public void onError(NetworkErrorResult result) {
        Log.e("LunaMASRequest", "Error");
    }
    public String getRequestName() {
        return "";
    }
}
