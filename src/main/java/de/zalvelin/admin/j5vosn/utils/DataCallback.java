/*
 * Receives a fetched module's JSON as an array or an object; either may arrive as null.
 */
package de.zalvelin.admin.j5vosn.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public interface DataCallback {

    void onObjectReceived(JSONObject jsonObject);

    void onArrayReceived(JSONArray jsonArray);
}
