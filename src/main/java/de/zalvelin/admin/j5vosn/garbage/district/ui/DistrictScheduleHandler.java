/*
 * Handles the reply to a district detail request on behalf of GarbageDistrictDetailFragment. On
 * success it caches the whole response and the reminder array under keys built from the module id
 * and district id, then stores the district title in the fragment. It passes the collection dates
 * to parseSchedule and the reminder entries to selectVariants. On a failed request or a network
 * error it shows a three-part toast and calls showDetails. Every callback first returns without
 * doing anything if the current activity is paused or the fragment is not visible.
 */
package de.zalvelin.admin.j5vosn.garbage.district.ui;

import android.util.Log;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.request.DistrictDetailRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;
import de.galdebex.android.lunamas.util.FileCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DistrictScheduleHandler extends DistrictDetailRequest{
    final GarbageDistrictDetailFragment fragment;

    DistrictScheduleHandler(
        GarbageDistrictDetailFragment fragment,
        ApptitanApplication app, int districtId, String moduleId)
    {
        super(app, districtId, moduleId);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SuccessResult successresult)
    {
        // This guard runs before any cache write, so a reply that arrives while the screen is
        // paused is dropped entirely and nothing is cached.
        if(fragment.app.getCurrentActivity().isPaused() || !fragment.visible){
            return;
        }

        JSONObject json = successresult.getJson();
            try {
                JSONObject district = json.getJSONObject("district");

                // The full response is cached before any field is read, so it is stored even if
                // "title", "collectionDates" or "reminder" turn out to be missing. With moduleId
                // "m1" and districtId 7 the key is DETAIL_CACHE_KEY followed by "_m1_7".
                FileCache.getInstance(fragment.app, fragment.app).save(GarbageDistrictDetailFragment.DETAIL_CACHE_KEY + "_" + fragment.moduleId + "_" + fragment.districtId,"json", json.toString().getBytes());

                fragment.districtName = district.getString("title");

                JSONArray cardItems = json.getJSONArray("collectionDates");

                JSONArray reminder = json.getJSONArray("reminder");
                // This write uses the same key that the reminder add and remove handlers
                // overwrite. It is reached only if "collectionDates" was found.
                FileCache.getInstance(fragment.app, fragment.app).save(GarbageDistrictDetailFragment.REMINDER_CACHE_KEY + "_" + fragment.moduleId + "_" + fragment.districtId, "json", reminder.toString().getBytes());

                // The dates are parsed and the reminded variants selected only if every key above
                // was present.
                fragment.parseSchedule(cardItems);
                fragment.selectVariants(reminder);
            } catch (JSONException e) {
                // A missing key ends parsing here. The fragment still calls showDetails, without
                // updated schedule data.
                Log.d(GarbageDistrictDetailFragment.TAG, "Error: " + e);
                //data invalid
                fragment.showDetails();
            }
    }

    @Override
    public void onFail(FailResult failresult)
    {
        if(fragment.app.getCurrentActivity().isPaused() || !fragment.visible){
            return;
        }

        String toastMessage = "";
        // The message is the general error, two spaces, the schedule error, one space, and the
        // try-later text.
        toastMessage = toastMessage
                + fragment.app.getCurrentActivity().getResources().getString(R.string.general_error) + "  "
                + fragment.app.getCurrentActivity().getResources().getString(R.string.garbage_schedules_error) + " "
                + fragment.app.getCurrentActivity().getResources().getString(R.string.general_error_try_later);
        Toast.makeText(fragment.app.getCurrentActivity(), toastMessage, Toast.LENGTH_SHORT).show();
        //data invalid
        fragment.showDetails();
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
                + fragment.app.getCurrentActivity().getResources().getString(R.string.garbage_schedules_error) + " "
                + fragment.app.getCurrentActivity().getResources().getString(R.string.general_error_try_later);
        // This toast has the same text as the one in onFail. Both paths then call showDetails.
        Toast.makeText(fragment.app.getCurrentActivity(), toastMessage, Toast.LENGTH_SHORT).show();
        //no connection
        fragment.showDetails();
    }
}
