/*
 * Result for responses judged failed, reading a human-readable reason from the response JSON.
 */
package de.galdebex.android.lunamas.response;

public class FailResult  extends BaseResult {

    public FailResult(JsonResponse payload) {
        super(payload);
    }

    /**
     * Prefers "message" over "error"; e.g. {"error":"denied"} yields "denied", and a body with
     * neither key yields null.
     */
    public String getMessage() {

        if (getJson().has("message")) {
            return getJson().optString("message");
        } else if (getJson().has("error")) {
            return getJson().optString("error");
        }
        return null;
    }
}
