/*
 * Request description for a file upload: it carries an endpoint, a payload and a map of files, and
 * its callbacks only log the outcome.
 */
package de.galdebex.android.lunamas.request;

import android.util.Log;

import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import java.util.HashMap;

import org.json.JSONObject;

public class FileRequest extends BaseRequest {

    private JSONObject payload;
    private String endpoint;
    private HashMap files;

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Creates the file map on first call, so callers can fill the returned map directly and never
     * get null.
     */
    public HashMap getFiles() {
        if (files == null) {
            files = new HashMap();
        }
        return files;
    }

    @Override
    public JSONObject getPayload() {
        return payload;
    }

    @Override
    public String getRequestName() {
        return "PingRequest";
    }

    @Override
    public void onSuccess(SuccessResult result) {
        Log.d("LunaMASFileRequest", "LunaMASFileRequest success");

    }
    @Override
    public void onFail(FailResult result) {
        Log.e("LunaMASFileRequest", "LunaMASFileRequest fail");
    }
    @Override
    public void onError(NetworkErrorResult result) {
        Log.e("LunaMASFileRequest", "LunaMASFileRequest error");

    }

}
