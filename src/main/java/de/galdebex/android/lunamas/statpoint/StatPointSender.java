package de.galdebex.android.lunamas.statpoint;

import de.galdebex.android.lunamas.request.StatPointRequest;
import de.galdebex.android.lunamas.response.SuccessResult;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sends buffered points and removes them from the buffer once the server confirms.
 */
class StatPointSender extends StatPointRequest {

    final StatPointHelper owner;
    /** How many points this request sends: the first ones of the buffer. */
    final int sentCount;

    StatPointSender(final StatPointHelper owner, JSONArray pointArray) {
        super(pointArray);
        this.owner = owner;
        this.sentCount = pointArray.length();
    }

    @Override
    public void onSuccess(SuccessResult successResult) {

        super.onSuccess(successResult);

        // Keep the points added since sending started
        try {
            JSONArray stored = new JSONArray(owner.loadStatPoints());
            JSONArray rest = new JSONArray();
            for (int i = sentCount; i < stored.length(); i++) {
                rest.put(stored.get(i));
            }
            owner.saveStatPoints(rest.toString());
        } catch (JSONException e) {
            // Reset the JSONArray
            owner.saveStatPoints(null);
        }
    }
}
