/*
 * Network callback for a module's reminder request that sends the outcome back to
 * ReminderFragment. On success it takes the "districts" array from the response. It saves that
 * array to the file cache under the name the fragment reads on its next creation, then hands it to
 * parseReminders. On failure or a network error it shows a combined error toast and redraws the
 * rows the fragment already holds. Each callback does nothing while the main activity is paused or
 * the fragment is not visible.
 */
package de.zalvelin.admin.j5vosn.garbage.fragment;

import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.garbage.reminder.request.MyRemindersRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;
import de.galdebex.android.lunamas.util.FileCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReminderRequest extends MyRemindersRequest {
    final ReminderFragment fragment;

    ReminderRequest(ReminderFragment fragment, ApptitanApplication application, String moduleId) {
        super(application, moduleId);
        this.fragment = fragment;

    }

    @Override
    public void onSuccess(SuccessResult response) {
        // When this check fails, the response is discarded: nothing is cached or shown.
        if (!fragment.application.getMainActivity().isPaused() && fragment.visible) {
            JSONObject json = response.getJson();

            try {
                JSONArray districts = json.getJSONArray("districts");

                FileCache fileCache = FileCache.getInstance(fragment.application, fragment.application);
                String filePrefix = ReminderFragment.CACHE_PREFIX + "_" + fragment.moduleId;

                // Saving before parsing means a later onCreateView can show these districts
                // straight away while a new request runs.
                fileCache.save(filePrefix, "json", districts.toString().getBytes());

                fragment.parseReminders(districts);
            } catch (JSONException e) {
                // A response without a readable "districts" array falls back to showing the
                // current rows.
                fragment.showReminders();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFail(FailResult error) {
        if (!fragment.application.getMainActivity().isPaused() && fragment.visible) {
            // Joins three resource strings into one message, with two spaces after the first.
            // onError builds the same text.
            String errorMessage =
                    fragment.application.getMainActivity().getResources().getString(R.string.general_error) + "  " +
                            fragment.application.getMainActivity().getResources().getString(R.string.garbage_reminder_error) + " " +
                            fragment.application.getMainActivity().getResources().getString(R.string.general_error_try_later);
            Toast.makeText(fragment.application.getMainActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            fragment.showReminders();
        }
    }

    @Override
    public void onError(NetworkErrorResult error) {
        if (!fragment.application.getMainActivity().isPaused() && fragment.visible) {
            String errorMessage = fragment.application.getMainActivity().getResources().getString(R.string.general_error) + "  " +
                    fragment.application.getMainActivity().getResources().getString(R.string.garbage_reminder_error) + " " +
                    fragment.application.getMainActivity().getResources().getString(R.string.general_error_try_later);
            Toast.makeText(fragment.application.getMainActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            fragment.showReminders();
        }
    }
}
