/*
 * Turns the raw collection dates into a flat list of Schedule entries off the main thread.
 * doInBackground runs parseSchedules, and onPostExecute passes the list to listener through
 * deliverResult, so listener must be set before execute.
 */
package de.zalvelin.admin.j5vosn.modules.garbage.parser;

import android.os.AsyncTask;

import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.Schedule;
import de.zalvelin.admin.j5vosn.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleParseTask extends AsyncTask {

	private String uuid;
	private JSONArray rawDates;
	public ScheduleListener listener = null;
	private List entries;

	public ScheduleParseTask(JSONArray rawDates, String uuid) {
		super();
		this.rawDates = rawDates;
		this.uuid = uuid;
	}

	/**
	 * Each date adds one cancelled entry, then one entry per variant. For example, two dates with
	 * two and one variants give 2 + 2 + 1 = 5 entries.
	 */
	protected Void parseSchedules(String... params) {
		entries = new ArrayList();

		String finalDate = "";
		JSONArray currentArray;
		for (int i = 0; i < rawDates.length(); i++) {
			try {
				currentArray = null;
				JSONObject resultObject = rawDates.getJSONObject(i);

				JSONObject dateObject = resultObject.getJSONObject("date");
				String dateString = dateObject.getString("date");
				// The date is reformatted from "yyyy-MM-dd HH:mm:ss" to "dd.MM.yyyy" in the
				// default locale.
				dateString = DateFormatter.formatDate(dateString, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy", Locale.getDefault());
				finalDate = dateString;

				// entry marking the collection date itself
				Schedule cancellation = new Schedule();
				cancellation.setPickupDay(dateString);
				// The cancelled flag marks the entry that stands for the date itself rather than a
				// waste type.
				cancellation.setCancelled(true);
				entries.add(cancellation);

				// A missing "variant" array still leaves the date's entry in the list, but it adds
				// no variant rows for that date.
				currentArray = resultObject.getJSONArray("variant");
			} catch (JSONException ex) {
				ex.printStackTrace();
				// Resetting here ensures the variant loop never runs with a date from an earlier
				// element.
				currentArray = null;
			}

			// parse the variants of this date
			if (currentArray != null) {
				for (int x = 0; x < currentArray.length(); x++) {
					try {
						JSONObject garbageObject = currentArray.getJSONObject(x);

						Schedule date = new Schedule();
						JSONObject districtObject = garbageObject.getJSONObject("district");
						date.setScheduleId(districtObject.getInt("id"));
						date.setDate(districtObject.getString("title"));
						date.setPickupDay(finalDate);
						// The subtitle holds the pickup day as epoch milliseconds in text. It is
						// parsed back from the "dd.MM.yyyy" string, so the time of day is lost.
						Date pickupDate = DateFormatter.parseDate(finalDate, "dd.MM.yyyy", Locale.getDefault());
						date.setSubtitle("" + pickupDate.getTime());
						JSONObject typeObject = garbageObject.getJSONObject("waste_type");
						date.setGarbageType(typeObject.getInt("id"));
						date.setTitle(typeObject.getString("title"));
						date.setDescription(uuid);
						entries.add(date);

					} catch (JSONException ex) {
						// A variant lacking district or waste_type fields is skipped, and the
						// other variants of that date are kept.
						ex.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	protected void deliverResult(Void result) {
		listener.onSchedulesParsed(entries);
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		return this.parseSchedules((String[]) objects);
	}

	@Override
	protected void onPostExecute(Object object) {
		this.deliverResult((Void) object);
	}
}
