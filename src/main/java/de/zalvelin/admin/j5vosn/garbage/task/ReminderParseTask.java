/*
 * Turns a districts JSON array into the flat row list that ReminderAdapter shows, doing the work
 * on a background thread. Each district with at least one reminder gives a section row followed by
 * one row per reminder. The list is handed to listener on the main thread in onPostExecute, so
 * listener must be set before the task finishes.
 */
package de.zalvelin.admin.j5vosn.garbage.task;

import android.os.AsyncTask;

import de.zalvelin.admin.j5vosn.garbage.reminder.model.ReminderItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReminderParseTask extends AsyncTask<String, Integer, Void> {

    public RemindersLoadedListener listener = null;

    private List reminders;
    private JSONArray json;
    private String moduleId;

    public ReminderParseTask(JSONArray json, String moduleId) {
        this.json = json;
        this.moduleId = moduleId;
    }

    protected Void doInBackground(String... param) {
        reminders = new ArrayList<ReminderItem>();
        // For [{"id":4,"title":"North","reminders":[{"id":7,"title":"Paper"}]}] this gives two
        // rows. The first is a notified section labelled "North". The second has label "North",
        // districtId 4, variantId 7, title "Paper" and the module id.
        for (int i = 0; i < json.length(); i++){
            String label = "";
            int districtId = -1;
            JSONArray abos = null;
            ReminderItem districtItem = new ReminderItem();

            try {
                JSONObject object = json.getJSONObject(i);
                label = object.getString("title");
                districtId = object.getInt("id");
                districtItem.setLabel(label);
                districtItem.setNotified(true);
                abos = object.getJSONArray("reminders");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (abos != null && abos.length() != 0){
                reminders.add(districtItem);

                for(int j = 0; j < abos.length(); j++){

                    try {
                        JSONObject abosJson = abos.getJSONObject(j);

                        ReminderItem item = new ReminderItem();
                        item.setLabel(label);
                        item.setDistrictId(districtId);
                        item.setVariantId(abosJson.getInt("id"));
                        item.setTitle(abosJson.getString("title"));
                        item.setId(moduleId);
                        reminders.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    protected void deliverResult(Void result) {
        listener.onRemindersLoaded(reminders);
    }

    @Override
    protected void onPostExecute(Void result) {
        deliverResult(result);
    }
}
