/*
 * Wraps one gallery entry's JSON object with a sharing flag and reads its title, description and
 * first image source on demand. GalleryFragment builds these for each list row and for the header
 * built from "meta".
 */
package de.zalvelin.admin.j5vosn.gallery.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryItem {
	private JSONObject json;
	private boolean sharing;

	public GalleryItem(JSONObject json, boolean sharing) {
		this.json = json;
		this.sharing = sharing;
	}

	public JSONObject getJson() {
		return this.json;
	}

	public String getTitle() {
		return json.optString("title");
	}

	public String getImageUrl() {
		// An absent "images" array, an empty one, or a first element that isn't an object all give
		// null rather than an empty string.
		JSONArray images = json.optJSONArray("images");
		if (images != null && images.optJSONObject(0) != null) {
			return images.optJSONObject(0).optString("src");
		} else {
			return null;
		}
	}

	public String getDescription() {
		return json.optString("description");
	}

	public boolean isSharing() {
		return this.sharing;
	}
}
