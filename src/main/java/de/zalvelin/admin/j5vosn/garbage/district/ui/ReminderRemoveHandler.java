/*
 * Handles the reply to a request that unsubscribes the given variant ids from reminders for the
 * fragment's district. On success it takes the reminder array from under "data", overwrites the
 * cached reminder list for this module and district, and refreshes the selection through
 * selectVariants. A failure or a network error only produces a toast naming the remove error.
 * Every callback returns early if the current activity is paused or the fragment is not visible.
 */
package de.zalvelin.admin.j5vosn.garbage.district.ui;

import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.garbage.reminder.request.RemoveRemindersRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;
import de.galdebex.android.lunamas.util.FileCache;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReminderRemoveHandler extends RemoveRemindersRequest
{
    final GarbageDistrictDetailFragment fragment;

    ReminderRemoveHandler(GarbageDistrictDetailFragment fragment, ApptitanApplication app, int districtId, List<Integer> variantIds, String moduleId)
    {
        // The variant ids go to the request superclass. The selection change has already been
        // applied locally by the dismiss listener.
        super(app, districtId, variantIds, moduleId);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SuccessResult successresult)
    {
        if(fragment.app.getCurrentActivity().isPaused() || !fragment.visible){
            return;
        }

        try {
            JSONObject json = successresult.getJson();

            // As with the add reply, the reminder array sits inside a "data" object.
            json = json.getJSONObject("data");
            JSONArray reminder = json.getJSONArray("reminder");
            // The cache is overwritten with the server's current reminder list under the same key
            // the detail and add handlers use.
            FileCache.getInstance(fragment.app, fragment.app).save(GarbageDistrictDetailFragment.REMINDER_CACHE_KEY + "_" + fragment.moduleId + "_" + fragment.districtId, "json", reminder.toString().getBytes());
            // The state is checked a second time after the cache write. If it fails now, the cache
            // is still updated but the selection is not.
            if(fragment.app.getCurrentActivity().isPaused() || !fragment.visible){
                return;
            }
            fragment.selectVariants(reminder);

        } catch (JSONException e) {
            // A reply without "data" or "reminder" leaves both the cache and the selection
            // unchanged, and only a stack trace is printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(FailResult failresult)
    {
        if(fragment.app.getCurrentActivity().isPaused() || !fragment.visible){
            return;
        }

        String toastMessage = "";
        toastMessage = toastMessage
                + fragment.app.getCurrentActivity().getResources().getString(R.string.general_error) + "  "
                + fragment.app.getCurrentActivity().getResources().getString(R.string.garbage_reminder_remove_error) + " "
                + fragment.app.getCurrentActivity().getResources().getString(R.string.general_error_try_later);
        // No showDetails call follows, so the fragment keeps its current view and selection.
        Toast.makeText(fragment.app.getCurrentActivity(), toastMessage, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(NetworkErrorResult networkerrorresult)
    {
        if(fragment.app.getCurrentActivity().isPaused() || !fragment.visible){
            return;
        }

        String toastMessage = "";
        toastMessage = toastMessage
                + fragment.app.getCurrentActivity().getResources().getString(R.string.general_error) + "  "
                + fragment.app.getCurrentActivity().getResources().getString(R.string.garbage_reminder_remove_error) + " "
                + fragment.app.getCurrentActivity().getResources().getString(R.string.general_error_try_later);
        Toast.makeText(fragment.app.getCurrentActivity(), toastMessage, Toast.LENGTH_SHORT).show();

    }

}
