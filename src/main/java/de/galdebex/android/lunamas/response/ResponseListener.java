/*
 * Adapts Volley's callbacks to the BaseRequest it is built with: a delivered JsonResponse is
 * classified as success or fail by its "success" field, and a Volley error becomes a
 * NetworkErrorResult. Each outcome calls exactly one of the request's onSuccess, onFail or onError
 * and logs the request's endpoint.
 */
package de.galdebex.android.lunamas.response;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import de.galdebex.android.lunamas.request.BaseRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseListener implements Response.ErrorListener, Response.Listener {

    private BaseRequest listener;

    @Override
    public void onResponse(Object response) {
        // Precondition: the request delivers a JsonResponse, as ResponseParser produces; any other
        // type throws ClassCastException here.
        handleResponse((JsonResponse)response);
    }

    public ResponseListener(BaseRequest listener) {
        this.listener = listener;
    }

    /**
     * Branches in order: a null payload fails with an empty JSON object; a body without a
     * "success" key counts as success; a true "success" succeeds; any other value, such as false,
     * fails. E.g. {"data":1} goes to onSuccess, {"success":false} to onFail.
     */
    public void handleResponse(JsonResponse responseJSON) {
        if (responseJSON == null) {
            Log.d("LunaMASResponseListener", "fail response on " + this.listener.getEndpoint() + ", responseJSON is null");
            this.listener.onFail(new FailResult(new JsonResponse(new JSONObject())));
        } else if (!responseJSON.getJson().has("success")) {
            Log.d("LunaMASResponseListener", "response without success" + this.listener.getEndpoint());
            this.listener.onSuccess(new SuccessResult(responseJSON));
        } else if (responseJSON.getJson().has("success") && responseJSON.getJson().optBoolean("success", false)) {
            Log.d("LunaMASResponseListener", "success response on " + this.listener.getEndpoint());
            this.listener.onSuccess(new SuccessResult(responseJSON));
        } else {
            Log.d("LunaMASResponseListener", "fail response on " + this.listener.getEndpoint());
            this.listener.onFail(new FailResult(responseJSON));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        JSONObject failResult = new JSONObject();
        try {
            failResult.put("success", false);

            // No HTTP response was received, so the result carries only {"success":false} and no
            // status code.
            if (response == null) {
                Log.d("LunaMASResponseListener", "no server response on route " + this.listener.getEndpoint());
                this.listener.onError(new NetworkErrorResult(new JsonResponse(failResult)));
                return;
            }

            // An HTTP error reports e.g. {"success":false,"statusCode":500}; the response body is
            // only logged below, not passed on.
            failResult.put("statusCode", response.statusCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Decodes the body with the charset named in the response headers, for the log line
            // only.
            String data = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.d("LunaMASResponseListener", String.format("server error on %s with %s", this.listener.getEndpoint(), data));
        } catch (UnsupportedEncodingException e) {
            Log.e("LunaMASResponseListener", "UnsupportedEncodingException on " + this.listener.getEndpoint());
            e.printStackTrace();
        }
        this.listener.onError(new NetworkErrorResult(new JsonResponse(failResult)));
    }
}
