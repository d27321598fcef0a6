/*
 * Describes the request for a module's next collection dates. It supplies the endpoint path, the
 * request name used as log tag, and a JSON payload holding the entity id under "id". Its result
 * handlers only log, and ClearanceCallback overrides them to update the overview.
 */
package de.zalvelin.admin.j5vosn.modules.garbage.request;

import android.util.Log;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.galdebex.android.lunamas.request.BaseRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import org.json.JSONException;
import org.json.JSONObject;

public class NextClearanceRequest extends BaseRequest {

	private ApptitanApplication application;
	private static String logTag = "GarbageNextClearance";
	private String path = "/api/v1.0/mobile/appadmin/garbage/NextCollectionDates.json";
	private JSONObject params;

	public NextClearanceRequest(ApptitanApplication application, String entityId) {
		this.application = application;

		// If putting the id fails, the payload is sent as an empty object.
		params = new JSONObject();
		try {
			params.put("id", entityId);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public String getEndpoint() {
		return path;
	}

	@Override
	public String getRequestName() {
		return logTag;
	}

	@Override
	public JSONObject getPayload() {
		return params;
	}

	/**
	 * These three handlers log an empty message under the request name. Subclasses replace them to
	 * act on the result.
	 */
	@Override
	public void onSuccess(SuccessResult result) {
		Log.d(logTag, "");
	}

	@Override
	public void onFail(FailResult failResult) {
		Log.d(logTag, "");
	}

	@Override
	public void onError(NetworkErrorResult errorResult) {
		Log.d(logTag, "");
	}
}
