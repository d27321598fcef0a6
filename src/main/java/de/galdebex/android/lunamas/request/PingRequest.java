/*
 * Request description for the ping endpoint that can build a payload from settings and from update
 * IDs for the entity module, and logs the outcome in its callbacks. The constructor runs each
 * builder only when its source field is non-null. Both builders create the payload lazily and add
 * their own keys to it, so running both gives one object with settings, modules and updateIDs.
 */
package de.galdebex.android.lunamas.request;

import android.util.Log;

import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PingRequest extends BaseRequest{

    private JSONObject payload;
    private String endpoint = "/sdkHandler/ping";
    private Map updateIds;
    private ArrayList settings;

    public PingRequest() {
        if (settings != null) {
            buildSettings();
        }
        if (updateIds != null) {
            buildUpdateIds();
        }
    }

    /**
     * Flattens a list of maps into one settings object, wrapping each value as {"value": v}; e.g.
     * [{a=1},{b=2}] gives {"a":{"value":1},"b":{"value":2}}, and a key repeated in a later map
     * overwrites the earlier one.
     */
    private void buildSettings(){
        if (payload == null) {
            payload = new JSONObject();
        }
        try {
            JSONObject settingsJSON = new JSONObject();
            for (Object s : settings) {
                for (Object key : ((Map)s).keySet()) {
                    JSONObject tempSetting = new JSONObject();
                    tempSetting.put("value",((Map)s).get(key));
                    settingsJSON.put((String)key,tempSetting);
                }
            }
            payload.put("settings",settingsJSON);
            Log.d("LunaMASPingRequest", "LunaMASPingRequest success");
        } catch (JSONException e) {
            Log.e("LunaMASPingRequest", "JSONException: " + e);
        }
    }

    /**
     * Declares the entity module and lists one {update_id, entity} object per map entry; e.g.
     * {news=7} gives updateIDs {"entity":[{"update_id":7,"entity":"news"}]}.
     */
    private void buildUpdateIds(){
        if (payload == null) {
            payload = new JSONObject();
        }
        try {
            ArrayList modulesList = new ArrayList();
            modulesList.add("entity");
            payload.put("modules", new JSONArray(modulesList));
            JSONObject updateIds = new JSONObject();
            ArrayList entityList  = new ArrayList();
            for (Object key : this.updateIds.keySet()) {
                JSONObject tempObj = new JSONObject();
                tempObj.put("update_id", this.updateIds.get(key));
                tempObj.put("entity", key);
                entityList.add(tempObj);
            }
            updateIds.put("entity", new JSONArray(entityList));
            payload.put("updateIDs", updateIds);
        } catch (JSONException e) {
            Log.e("LunaMASPingRequest", "JSONException: " + e);
        }
    }

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public JSONObject getPayload() {
        return payload;
    }

    @Override
    public String getRequestName() {
        return "PingRequest";
    }

    @Override
    public void onSuccess(SuccessResult result) {
        Log.d("LunaMASPingRequest", "LunaMASPingRequest success");

    }
    @Override
    public void onFail(FailResult result) {
        Log.e("LunaMASPingRequest", "LunaMASPingRequest fail");
    }
    @Override
    public void onError(NetworkErrorResult result) {
        Log.e("LunaMASPingRequest", "LunaMASPingRequest error");

    }
}
