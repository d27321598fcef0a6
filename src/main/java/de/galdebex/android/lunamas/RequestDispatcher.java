/*
 * Turns each BaseRequest into an HTTP POST to the context's server. add copies the payload,
 * attaches an appheader and hands the body to one of two senders: a CryptJsonDataRequest on the
 * shared Volley queue, or a CryptedFileRequestSender for a FileRequest with files. One
 * ResponseListener serves as both the success and the error listener. The header's "lastupdate"
 * comes from the context's properties, which setParameter writes.
 */
package de.galdebex.android.lunamas;

import android.content.pm.PackageManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import de.galdebex.android.lunamas.request.BaseRequest;
import de.galdebex.android.lunamas.request.CryptJsonDataRequest;
import de.galdebex.android.lunamas.request.CryptedFileRequestSender;
import de.galdebex.android.lunamas.request.FileRequest;
import de.galdebex.android.lunamas.response.ResponseListener;
import de.galdebex.android.lunamas.util.DeviceGuid;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends requests to the server of its context: the payload plus an "appheader" is encrypted and
 * posted to base URL + endpoint, and the answer goes to the request's onSuccess, onFail or
 * onError. Requests that carry files are sent as multipart.
 */
public class RequestDispatcher {

    private LunaMasAppContext context;
    private RequestQueue queue;

    public RequestDispatcher(LunaMasAppContext context) {
        this.context = context;
        // One queue is created per dispatcher and shared by every add call.
        this.queue = Volley.newRequestQueue(context.getApplication());
    }

    public void add(BaseRequest request) {
        ProtocolConfig config = context.getConfig();
        // Plain concatenation with no separator added, so the slash between base and endpoint must
        // come from one of them.
        String url = config.getBaseUrl() + request.getEndpoint();
        JSONObject body = buildBody(request.getPayload());
        ResponseListener listener = new ResponseListener(request);
        // A FileRequest whose file list is empty takes the JSON path like any other request.
        if (request instanceof FileRequest && !((FileRequest) request).getFiles().isEmpty()) {
            new CryptedFileRequestSender(url, body, listener, listener, context, ((FileRequest) request).getFiles()).send();
        } else {
            queue.add(new CryptJsonDataRequest(Request.Method.POST, url, body, listener, listener, config));
        }
    }

    /**
     * Plain Volley requests go out unchanged.
     */
    public void add(Request request) {
        queue.add(request);
    }

    /**
     * Kept in the context's properties and sent in every appheader; "lastupdate" is the only one.
     */
    public void setParameter(String key, String value) {
        context.setProperty(key, value);
    }

    private JSONObject buildBody(JSONObject payload) {
        JSONObject body = new JSONObject();
        try {
            if (payload != null) {
                Iterator keys = payload.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Payload keys are copied at top level, so a payload key named "appheader" is
                    // overwritten by the header added below.
                    body.put(key, payload.get(key));
                }
            }
            JSONObject header = new JSONObject();
            header.put("apptoken", context.getConfig().getToken());
            header.put("device_guid", DeviceGuid.getDeviceGuid(context));
            header.put("platform", "android");
            header.put("app_version", getAppVersion());
            // putOpt skips a null value, so "lastupdate" is left out until that property has been
            // stored.
            header.putOpt("lastupdate", context.getProperty("lastupdate"));
            body.put("appheader", header);
        } catch (JSONException e) {
            // The body is still returned, holding whatever was put before the failure.
            Log.e("RequestDispatcher", "JSONException: " + e);
        }
        return body;
    }

    private String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A null version makes the put in buildBody drop "app_version", since JSONObject.put
            // with a null value removes the key.
            return null;
        }
    }
}
