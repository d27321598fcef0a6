/*
 * Stores and reloads a module's waste variant list in the app's file cache, keyed by the module
 * uuid. saveVariants writes the raw JSON array through FileCache, and loadVariants reads it back
 * through JsonFileReader under the same key. It then turns it into a map from variant id to title.
 */
package de.zalvelin.admin.j5vosn.modules.garbage.cache;

import android.util.Log;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.galdebex.android.lunamas.util.FileCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarbageVariantCache {

	private static String keyPrefix = "garbage_module_variant";
	private ApptitanApplication application;
	private JsonFileReader jsonCache;

	public GarbageVariantCache() {
		application = ApptitanApplication.getInstance();
		jsonCache = new JsonFileReader();
	}

	public void saveVariants(String uuid, JSONArray variants) {
		FileCache fileCache = FileCache.getInstance(application, application);
		// The key is keyPrefix, an underscore and the uuid, and loadVariants must build the same
		// string to find the data again.
		fileCache.save(keyPrefix + "_" + uuid, "json", variants.toString().getBytes());
	}

	/**
	 * Returns an empty map when nothing is cached. Elements without an int "id" or a string
	 * "title" are skipped, and a repeated id keeps the last title read.
	 */
	public Map loadVariants(String uuid) {
		Map variants = new HashMap();
		JSONArray jsonArray = jsonCache.readArray(keyPrefix + "_" + uuid);

		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject variant = jsonArray.getJSONObject(i);
					variants.put(variant.getInt("id"), variant.getString("title"));
				} catch (JSONException ex) {
				}
			}
			Log.d("GarbageHandler", "");
		}
		return variants;
	}
}
