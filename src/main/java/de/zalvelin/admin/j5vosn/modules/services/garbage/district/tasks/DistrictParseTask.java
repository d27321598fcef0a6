/*
 * Parses a JSONArray of districts in the background into District objects, each with its title, id
 * and the constructor's label as code. When the task finishes, it passes the list to the listener
 * on the UI thread. The listener must be set beforehand, because it is called without a null
 * check.
 */
package de.zalvelin.admin.j5vosn.modules.services.garbage.district.tasks;

import android.os.AsyncTask;

import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.District;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictParseTask extends AsyncTask <String, Void, Void>{

	public DistrictListListener listener = null;
	private List<District> items = new ArrayList<District>();
	private JSONArray districtsJson;
	private String label;

    public DistrictParseTask(JSONArray districtsJson, String label){
		this.districtsJson = districtsJson;
		this.label = label;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		deliverResult(result);
	};

	@Override
	protected Void doInBackground(String... params) {
		return parseDistricts(params);
	}

	protected void deliverResult(Void result){
		listener.onDistrictsLoaded(items);
	}

	protected Void parseDistricts(String... params){

			for (int i=0; i < districtsJson.length(); i++) {
				try {
					JSONObject oneObject = districtsJson.getJSONObject(i);
					District item = new District();
					item.setName(oneObject.getString("title"));
					item.setId(oneObject.getInt("id"));
                    // Every district gets the same label as its code.
                    item.setCode(label);
					items.add(item);
				} catch (JSONException e) {
					// An entry missing "title" or "id" is skipped, and the rest of the array is
					// still parsed.
					e.printStackTrace();
				}
			}
			return null;
	}
}
