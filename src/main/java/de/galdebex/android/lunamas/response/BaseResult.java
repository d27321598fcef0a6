/*
 * Shared base for request results: holds the response payload and exposes its parsed JSON object.
 */
package de.galdebex.android.lunamas.response;

import org.json.JSONObject;

class BaseResult {
    protected JsonResponse payload;


    public BaseResult(JsonResponse payload) {
        this.payload = payload;
    }

    public JSONObject getJson() {
        return payload.json;
    }
}
