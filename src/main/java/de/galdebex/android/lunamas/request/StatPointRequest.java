/*
 * Request description that posts a JSON array of stat points to a fixed stat endpoint, wrapping it
 * as {"points": [...]} in the payload, and logs the outcome.
 */
package de.galdebex.android.lunamas.request;

import android.util.Log;

import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatPointRequest extends BaseRequest {

    JSONArray points = new JSONArray();
    private String endpoint = "/api/v1.0/mobile/components/stat/StatPoint.json";
    private JSONObject payload = new JSONObject();

    /**
     * The given array replaces the default empty one; if put fails, the stack trace is printed and
     * the payload stays empty.
     */
    public StatPointRequest(JSONArray points) {
        this.points = points;
        try {
            payload.put("points", this.points);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public JSONObject getPayload() {
        return payload;
    }

    @Override
    public void onSuccess(SuccessResult result) {
        // Logs the size of the array given to the constructor.
        Log.d("StatPointRequest", String.format("sent %d stat points", points.length()));
    }

    @Override
    public void onFail(FailResult result) {
        Log.e("StatPointRequest", "sending stat points failed");
    }

    @Override
    public void onError(NetworkErrorResult result) {
        Log.e("StatPointRequest", "sending stat points error");
    }
}
