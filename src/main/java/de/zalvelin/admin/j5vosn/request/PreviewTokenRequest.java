package de.zalvelin.admin.j5vosn.request;

import android.content.Context;
import android.util.Log;

import de.galdebex.android.lunamas.request.BaseRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the given params to the preview token endpoint and hands the resulting config and setup to
 * the callback.
 */
public class PreviewTokenRequest extends BaseRequest {

	/* the json object of params */
	private JSONObject params;

	/* path of the URL */
	private String tokenPath = "/api/v1.0/mobile/apptitan/app/PreviewTokenCrypt.json";

	/* the context for requests */
	private Context context;

	/* callback object */
	private PreviewTokenCallback callback;


	public PreviewTokenRequest(JSONObject params, Context context,
			PreviewTokenCallback callback) {
		this.params = params;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public JSONObject getPayload() {
		return params;
	}

	@Override
	public String getEndpoint() {
		return tokenPath;
	}

	/**
	 * In case the request was successful, pass the received config and setup
	 * to the callback
	 */
	@Override
	public void onSuccess(SuccessResult result) {

		// The callback is only invoked when both "setup" (with "tabs") and "config" are present.
		// Otherwise the response is dropped silently.
		JSONObject config = result.getJson();

		JSONObject setup = null;
		JSONObject realConfig = null;

		try {
			setup = config.getJSONObject("setup");
			realConfig = config.getJSONObject("config");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (setup != null && setup.has("tabs") && realConfig != null) {
			callback.onConfigReceived(realConfig, setup);
		}
	}

	/**
	 * In case the request failed, log the response
	 */
	@Override
	public void onFail(FailResult result) {
		Log.d("PreviewTokenRequest", "response: " + result.getMessage());
		// Failures go to the callback. Network errors are only logged, so the callback never hears
		// about them.
		callback.onResponseReceived(result);
	}

	/**
	 * In case there was a network error, log the response
	 */
	@Override
	public void onError(NetworkErrorResult error) {
		Log.d("PreviewTokenRequest", "response: " + error.getJson());
	}

}
