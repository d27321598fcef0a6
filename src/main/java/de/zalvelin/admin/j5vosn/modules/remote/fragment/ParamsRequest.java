/*
 * Volley string request that sends the entries of a JSON object as its form parameters. getParams
 * copies each top-level key with its value's toString, so a nested object or array goes out as its
 * JSON text.
 */
package de.zalvelin.admin.j5vosn.modules.remote.fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class ParamsRequest extends StringRequest {

    final RemoteUiFragment owner;
    final JSONObject params;

    ParamsRequest(RemoteUiFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, JSONObject params) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.params = params;
    }

    @Override
    protected Map getParams() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        Iterator<String> iterator = params.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // A JSON null value is sent as the text "null".
            String value = params.opt(key).toString();
            paramsMap.put(key, value);
        }
        return paramsMap;
    }
}
