/*
 * Handles the reply to a request that subscribes the given variant ids to reminders for the
 * fragment's district. On success it reads the reminder array nested under "data", overwrites the
 * cached reminder list for this module and district, and passes the array to selectVariants. On
 * failure or a network error it only shows a toast and does not call showDetails. Each callback
 * returns at once while the activity is paused or the fragment is hidden.
 */
package de.zalvelin.admin.j5vosn.garbage.district.ui;

import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.garbage.reminder.request.AddRemindersRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;
import de.galdebex.android.lunamas.util.FileCache;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReminderAddHandler extends AddRemindersRequest
{
    final GarbageDistrictDetailFragment fragment;

    ReminderAddHandler(GarbageDistrictDetailFragment fragment, ApptitanApplication app, int districtId, List<Integer> variantIds, String moduleId)
    {
        // The list of variant ids goes to the request superclass, which builds the call from it.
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

            // Unlike the district detail reply, the reminder array here sits inside a "data"
            // object.
            json = json.getJSONObject("data");
            JSONArray reminder = json.getJSONArray("reminder");
            // The cache entry is replaced with the list the server returned. It is not merged with
            // the list it held before.
            FileCache.getInstance(fragment.app, fragment.app).save(GarbageDistrictDetailFragment.REMINDER_CACHE_KEY + "_" + fragment.moduleId + "_" + fragment.districtId, "json", reminder.toString().getBytes());
            fragment.selectVariants(reminder);

        } catch (JSONException e) {
            // If "data" or "reminder" is missing, only a stack trace is printed. The cache and the
            // fragment's selection stay as they were, with no message to the user.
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
                + fragment.app.getCurrentActivity().getResources().getString(R.string.garbage_reminder_add_error) + " "
                + fragment.app.getCurrentActivity().getResources().getString(R.string.general_error_try_later);
        // Only a toast is shown here. The fragment's selectedVariantIds was already replaced by
        // the dismiss listener, so it keeps the checked list even though the server did not
        // confirm it.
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
                + fragment.app.getCurrentActivity().getResources().getString(R.string.garbage_reminder_add_error) + " "
                + fragment.app.getCurrentActivity().getResources().getString(R.string.general_error_try_later);
        Toast.makeText(fragment.app.getCurrentActivity(), toastMessage, Toast.LENGTH_SHORT).show();
    }

}
