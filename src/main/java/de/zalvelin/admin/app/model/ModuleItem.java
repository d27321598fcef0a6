/*
 * Wraps a module's JSON object together with the module type that owns it and a flag. The title,
 * icon, uuid and meta getters look up keys in that JSON on every call instead of caching them.
 */
package de.zalvelin.admin.app.model;

import de.zalvelin.admin.app.enums.ModuleType;

import java.io.Serializable;

import org.json.JSONObject;

public class ModuleItem implements Serializable {

	private ModuleType owner;

	private JSONObject json;

	private boolean flagged;

	public ModuleItem(JSONObject json, ModuleType type, boolean flagged) {
		this.owner = type;
		this.flagged = flagged;
		this.json = json;
	}

	public JSONObject getJson() {
		return this.json;
	}

	public String getTitle() {
		// The opt getters do not throw on a missing key: they fall back to a default, and getMeta
		// returns null.
		return json.optString("title");
	}

	public int getIcon() {
		return json.optInt("icon");
	}

	public String getUuid() {
		return json.optString("uuid");
	}

	public ModuleType getOwner() {
		return owner;
	}

	public JSONObject getMeta() {
		return json.optJSONObject("meta");
	}

	public boolean isFlagged() {
		return flagged;
	}
}
