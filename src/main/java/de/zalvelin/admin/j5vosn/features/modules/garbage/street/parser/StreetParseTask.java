/*
 * Turns a JSON array of streets into StreetItem objects on a background thread and hands the
 * finished list to a StreetListener on the main thread. doInBackground runs parseStreets, and
 * onPostExecute passes the same list on through deliverResult. The listener field must be assigned
 * before execute is called.
 */
package de.zalvelin.admin.j5vosn.features.modules.garbage.street.parser;

import android.os.AsyncTask;

import de.zalvelin.admin.j5vosn.features.modules.garbage.street.model.StreetItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreetParseTask extends AsyncTask {

    private List streets = new ArrayList<>();
    public StreetListener listener = null;
    private JSONArray jsonArray;
    private String moduleId;

    public StreetParseTask(JSONArray jsonArray, String moduleId){
        this.jsonArray = jsonArray;
        this.moduleId = moduleId;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return parseStreets();
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((Void)result);
    }
    /**
     * Each element must look like {"title":…, "district":{"title":…, "id":int}}; an element
     * missing any of these throws JSONException, which is printed and the element skipped, so
     * three elements with one bad one yield two items. The varargs are unused.
     */
    protected Void parseStreets(String ... params){

        //Create street items from JSON
        for(int i = 0; i< jsonArray.length(); i++){
            try{
                JSONObject streetJSON = jsonArray.getJSONObject(i);

                StreetItem street = new StreetItem();
                street.setTitle(streetJSON.getString("title"));
                JSONObject districtJSON = streetJSON.getJSONObject("district");
                street.setDistrictTitle(districtJSON.getString("title"));
                street.setDistrictId(districtJSON.getInt("id"));
                street.setModuleId(moduleId);

                streets.add(street);
            }catch(JSONException jex){
                jex.printStackTrace();
            }

        }
        return null;
    }

    protected void deliverResult(Void result){

        listener.onStreetsLoaded(streets);
    }
}
