package de.galdebex.android.lunamas.statpoint;

import de.galdebex.android.lunamas.request.StatPointRequest;
import de.galdebex.android.lunamas.response.SuccessResult;

import org.json.JSONArray;

/**
 * Sends buffered points and clears the buffer once the server confirms.
 */
class StatPointSender extends StatPointRequest {

    final StatPointHelper owner;

    StatPointSender(final StatPointHelper owner, JSONArray pointArray) {
        super(pointArray);
        this.owner = owner;
    }

    @Override
    public void onSuccess(SuccessResult successResult) {

        super.onSuccess(successResult);

        // Reset the JSONArray
        owner.saveStatPoints(null);
    }
}
