/*
 * Server request that registers the device token together with its full tag set at the push
 * registration endpoint. The JSON body is built once, in the constructor, and getPayload returns
 * that same object. Success, failure and network errors are only logged.
 */
package de.galdebex.android.lunamas.push.request;

import android.util.Log;

import de.galdebex.android.lunamas.LunaMasAppContext;
import de.galdebex.android.lunamas.request.BaseRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequest extends BaseRequest {

	private JSONObject body;
	
	private String path = "/api/v1.0/mobile/components/pushserver/Register.json";
	
	private HashSet tags;
	
	private String token;
	
	private LunaMasAppContext store;

	
	public RegisterRequest(String token, HashSet tags, LunaMasAppContext store) {
		this.store = store;
		this.tags = tags;
		this.token = token;

		// For token "abc" and tags news and sport, the body is
		// {"token":"abc","tags":["news","sport"]}. The tag order follows HashSet iteration, so it
		// is not fixed.
		this.body = new JSONObject();
		
		try {
			this.body.put("token", this.token);
			this.body.put("tags", new JSONArray(this.tags));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public String getEndpoint() {
		return path;
	}
	
	
	@Override
	public JSONObject getPayload() {
		return body;
	}

	@Override
	public void onSuccess(SuccessResult result) {
		// None of the result callbacks changes state or retries.
		Log.d("UnregisterPush", "Unregister successful");
	}

	
	@Override
	public void onFail(FailResult result) {
		Log.e("UnregisterPush", "Fail: " + result.getMessage());
	}

	
	@Override
	public void onError(NetworkErrorResult result) {
		Log.e("UnregisterPush", "Error: " + result.getJson().toString());
	}

	
}
