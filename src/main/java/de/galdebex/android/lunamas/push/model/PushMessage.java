/*
 * Wraps the flat map of string push data. The title and message are top-level keys, while the
 * silent and heartbeat flags come from the JSON string stored under "payload".
 */
package de.galdebex.android.lunamas.push.model;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage {
	
	private final Map data;


	public PushMessage(Map data) {
		this.data = data;
	}
	
	
	public Map getData() {
		return data;
	}
	
	
	/**
	 * The payload is parsed anew on every call. A missing key or malformed JSON yields null.
	 */
	public JSONObject getPayloadJson() {
		if (!hasPayload())
			return null;
		try {
			return new JSONObject((String)data.get("payload"));
		} catch (JSONException e) {
			return null;
		}
	}

	
	public boolean hasPayload() {
		return data.containsKey("payload");
	}
	
	
	public boolean isSilent() {
		JSONObject payload = getPayloadJson();
		// The flag is true only when the payload exists, contains "is_silent" and that value reads
		// as true. Otherwise the result is false.
		return payload != null && payload.has("is_silent") && payload.optBoolean("is_silent", false);
	}

	
	public boolean isHeartbeat() {
		JSONObject payload = getPayloadJson();
		return payload != null && payload.has("heartbeat") && payload.optBoolean("heartbeat", false);
	}

	
	public String getTitle() {
		if (data.containsKey("title"))
			return (String)this.data.get("title");
		return null;
	}

	
	public String getMessage() {
		if (data.containsKey("message"))
			return (String)this.data.get("message");
		return null;
	}

	
}
