/*
 * Result passed to the request's onError when Volley reports a request error.
 */
package de.galdebex.android.lunamas.response;

public class NetworkErrorResult extends BaseResult {

    public NetworkErrorResult(JsonResponse payload) {
        super(payload);
    }
}
