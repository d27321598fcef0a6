/*
 * Wraps one image's JSON object with a sharing flag; getSource and getDescription read the "src"
 * and "description" keys through optString, so a missing key yields optString's default instead of
 * failing.
 */
package de.zalvelin.admin.j5vosn.gallery.model;

import org.json.JSONObject;

public class GalleryImage {
	private JSONObject json;
	private boolean sharing;

	public GalleryImage(JSONObject json, boolean sharing) {
		this.json = json;
		this.sharing = sharing;
	}

	public JSONObject getJson() {
		return this.json;
	}

	public String getSource() {
		return json.optString("src");
	}

	public String getDescription() {
		return json.optString("description");
	}

	public boolean isSharing() {
		return this.sharing;
	}
}
