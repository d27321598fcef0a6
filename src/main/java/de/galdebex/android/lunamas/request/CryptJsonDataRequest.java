/*
 * Volley request that sends a JSON body encrypted with the config's secret as a form parameter,
 * adds the config's app token as a header, and hands the parsed JsonResponse to a listener. Volley
 * calls getHeaders and getParams when it builds the request. It calls parseNetworkResponse on its
 * worker thread to turn the reply into a Response via ResponseParser. It then calls
 * deliverResponse with the parsed result, which is passed on through notifyResponse.
 */
package de.galdebex.android.lunamas.request;

import android.util.Base64;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import de.galdebex.android.lunamas.ProtocolConfig;
import de.galdebex.android.lunamas.response.JsonResponse;
import de.galdebex.android.lunamas.util.CryptUtil;
import de.galdebex.android.lunamas.util.ResponseParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CryptJsonDataRequest extends Request {

    private Response.Listener listener;
    private JSONObject body;
    /**
     * Extra headers for subclasses; getHeaders merges them before the config headers, so an app
     * token header placed here is overwritten.
     */
    protected Map headers = new HashMap();
    private ProtocolConfig settings = null;


    @Override
    protected void deliverResponse(Object responseData) {
        notifyResponse((JsonResponse) responseData);
    }

    public CryptJsonDataRequest(int method, String url, JSONObject body,
                                Response.ErrorListener errorListener, Response.Listener responseListener, ProtocolConfig settings) {
        super(method, url, errorListener);
        this.listener = responseListener;
        this.body = body;
        this.settings = settings;
    }

    /**
     * Returns an empty map when cfg is null, so the request goes out without the token header.
     */
    public static Map buildHeaders(final ProtocolConfig cfg) {
        Map headers = new HashMap();
        if (cfg  == null) {
            Log.e("LunaMASCryptJsonDataReq", "request without must no headers");
        } else {
            headers.put("x-lunamas-app-token", cfg.getToken());
        }
        return headers;
    }


    @Override
    protected Map getParams() {
        Map params = new HashMap();
        // If encryption yields null, the map stays empty and the body carries no data parameter;
        // Base64.DEFAULT inserts line breaks into longer output.
        byte[] crypted = CryptUtil.encrypt(settings.getSecret(), body.toString());
        if (crypted == null) {
            Log.e("LunaMASCryptJsonDataReq", "crypt error");
        } else {
            String data = Base64.encodeToString(crypted, android.util.Base64.DEFAULT);
            params.put("data", data);
        }
        return params;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {

        return ResponseParser.parse(settings, response);
    }



    protected void notifyResponse(JsonResponse response) {
        listener.onResponse(response);
    }

    @Override
    public Map getHeaders() {
        Map headers = new HashMap();
        headers.putAll(this.headers);
        headers.putAll(CryptJsonDataRequest.buildHeaders(settings));
        return headers;
    }

}
