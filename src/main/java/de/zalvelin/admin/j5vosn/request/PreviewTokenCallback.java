/*
 * Receives the outcome of a preview token request: either the failure result, or the parsed config
 * and setup.
 */
package de.zalvelin.admin.j5vosn.request;

import de.galdebex.android.lunamas.response.FailResult;

import org.json.JSONObject;

public interface PreviewTokenCallback {
	public void onResponseReceived(FailResult result);
	public void onConfigReceived(JSONObject config, JSONObject setup);
}
