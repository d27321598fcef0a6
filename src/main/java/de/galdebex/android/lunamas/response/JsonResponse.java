/*
 * Holds a response's parsed JSON object and, optionally, its raw body bytes.
 */
package de.galdebex.android.lunamas.response;

import org.json.JSONObject;

public class JsonResponse {
    protected JSONObject json;
    /**
     * Only set by the two-argument constructor; stays null otherwise.
     */
    protected byte[] data;


    public JsonResponse(JSONObject json) {
        this.json = json;
    }

    public JsonResponse(JSONObject json, byte[] data) {
        this(json);
        this.data = data;
    }

    public JSONObject getJson() {
        return json;
    }
}
