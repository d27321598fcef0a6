/*
 * Turns a JSONArray of collection dates into a flat Schedule list on a background thread. For each
 * date that has variants, it adds a header entry holding the formatted pickup day, followed by one
 * entry per variant. In onPostExecute the finished list is handed to the public listener field.
 * That field must be assigned before the task completes, because deliverResult calls it without a
 * null check.
 */
package de.zalvelin.admin.j5vosn.modules.services.garbage.district.tasks;

import android.os.AsyncTask;

import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.Schedule;
import de.zalvelin.admin.j5vosn.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionDatesParseTask extends AsyncTask <String, Void, Void>{

	public CollectionDatesListener listener = null;
	private List<Schedule> items = new ArrayList<Schedule>();
	private JSONArray dates;
    private String districtName;
    private int districtId;
    private String garbageType;

	public CollectionDatesParseTask(JSONArray dates, int districtScheduleId, String districtName, String garbageType){
		this.dates = dates;
        this.districtId = districtScheduleId;
        this.districtName = districtName;
        this.garbageType = garbageType;

	}

	@Override
	protected void onPostExecute(Void result)
	{
		deliverResult(result);
	};

	@Override
	protected Void doInBackground(String... params) {
		return parseCollectionDates(params);
	}

	protected void deliverResult(Void result){
		listener.onCollectionDatesLoaded(items);
	}

	protected Void parseCollectionDates(String... params){

			String pickupDay = "";
				for (int i=0; i < dates.length(); i++) {

					JSONArray variants = null;
					Schedule day = null;

					try {
						JSONObject date = dates.getJSONObject(i);

                        // The nested "date" object's "date" string is read in the pattern
                        // yyyy-MM-dd HH:mm:ss and rewritten as dd.MM.yyyy in the default locale.
                        pickupDay = date.getJSONObject("date").getString("date");
						pickupDay = DateFormatter.formatDate(pickupDay, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy", Locale.getDefault());

						variants = date.getJSONArray("variant");
						
						day = new Schedule();
						day.setPickupDay(pickupDay);
						// The header entry carries only the pickup day and the cancelled flag set
						// to true.
						day.setCancelled(true);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// A date whose fields could not be read, or whose variant array is empty, adds
					// no entry at all. Its header is skipped too.
					if (variants == null || variants.length() == 0 ) continue; //no variants to be added here

					items.add(day);

					for (int j=0; j < variants.length(); j++) {
                        Schedule district;
                        try {
                            JSONObject date = variants.getJSONObject(j);
                            district = new Schedule();
                            // Each variant entry stores the district name via setDate, the
                            // constructor's id via setScheduleId, and the constructor's
                            // garbageType string as its description.
                            district.setDate(districtName);
                            district.setScheduleId(districtId);
                            district.setPickupDay(pickupDay);
                            // The subtitle is the pickup day parsed back from dd.MM.yyyy into a
                            // Date, written as its millisecond timestamp in decimal text.
                            district.setSubtitle(DateFormatter.parseDate(pickupDay, "dd.MM.yyyy", Locale.getDefault()).getTime() + "");

                            JSONObject variant = date.getJSONObject("variant");
                            // The variant's numeric id is stored through setGarbageType, and its
                            // title through setTitle.
                            district.setGarbageType(variant.getInt("id"));
                            district.setTitle(variant.getString("title"));
                            district.setDescription(garbageType);

                            items.add(district);

                        } catch (JSONException e) {
                            // A variant with a missing field is skipped, while the header and the
                            // other variants of that date stay in the list.
                            e.printStackTrace();
                        }
					}			
				}
			return null;
	}
}
