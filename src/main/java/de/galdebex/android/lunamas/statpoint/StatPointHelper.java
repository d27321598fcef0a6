/*
 * Buffers usage stat points as one JSON array string in private SharedPreferences and hands the
 * whole buffer to the app's dispatcher for upload. addStatPoint reads the array, appends a point
 * stamped with the current UTC time and writes it back; sendStoredPoints queues a StatPointSender
 * with the current array, which trims the sent points after the server confirms.
 */
package de.galdebex.android.lunamas.statpoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import de.galdebex.android.lunamas.LunaMasApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatPointHelper {

    private LunaMasApplication app;
    private Context context;
    /**
     * Epoch milliseconds of the last stored point; 0 means none since this helper was created, as
     * it is not persisted.
     */
    private long lastPointTime = 0;

    public StatPointHelper(LunaMasApplication app) {
        this.app = app;
        context = this.app;
    }

    // Store up all stat points regardless of active wifi connection
    public void addStatPoint(String type, String name, String value) {

        // A "launch" point is skipped if the last stat point is less than 30 minutes old
        if (name.equals("launch")) {
            // 1800000 ms is 30 minutes and any point type resets the window: a point at 10:10
            // makes a launch at 10:35 skip, one at 10:41 is stored. name must not be null, since
            // equals is called on it.
            if (lastPointTime !=0 && (System.currentTimeMillis() - lastPointTime) < 1800000L) {
                return;
            }
        }

        Log.d("StatPointHelper", String.format("Created the stat point: %s", name));

        JSONArray payload = new JSONArray();
        String jsonString = loadStatPoints();
        if (jsonString != null) {
            try {
                // An unparsable stored string leaves payload empty, so the save below replaces it
                // with just the new point.
                payload = new JSONArray(jsonString);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject statPointJSONObj = new JSONObject();
        try {
            if (type != null) {
                statPointJSONObj.put("type", type);
            }
            if (name != null) {
                statPointJSONObj.put("name", name);
            }
            if (value != null) {
                statPointJSONObj.put("value", value);
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Formatted as yyyy-MM-dd HH:mm:ss in UTC, independent of the device's time zone.
            statPointJSONObj.put("generated", sdf.format(new Date()));

            payload.put(statPointJSONObj);

            saveStatPoints(payload.toString());

            lastPointTime = System.currentTimeMillis();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendStoredPoints() {
        JSONArray payload = new JSONArray();

        String jsonString = loadStatPoints();

        if (jsonString != null) {
            try {
                payload = new JSONArray(jsonString);
            } catch (JSONException e) {
                // Unlike addStatPoint, an unparsable buffer is left as is and nothing is sent.
                return;
            }
        }

        // The sender records this array's length and later drops that many points from the front,
        // so points added meanwhile survive.
        if (payload.length() > 0) {
            StatPointSender statPointLogger = new StatPointSender(this, payload);
            this.app.getAppContext().getDispatcher().add(statPointLogger);
        }
    }

    final boolean saveStatPoints(String jsonString) {
        SharedPreferences preferences = context.getSharedPreferences("StatpointPreferences", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("statpointjsonarraystring", jsonString);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    final String loadStatPoints() {
        SharedPreferences preferences = context.getSharedPreferences("StatpointPreferences", Context.MODE_PRIVATE);
        // A missing key reads as "[]", an empty array.
        return preferences.getString("statpointjsonarraystring", "[]");
    }
}
