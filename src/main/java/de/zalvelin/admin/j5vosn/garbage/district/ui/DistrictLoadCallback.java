/*
 * Handles the response to the districts request for the list fragment. On success it caches the
 * returned districts array in a file keyed by module and hands the array to the fragment for
 * parsing. On failure or network error it shows a toast and renders whatever districts the
 * fragment already holds. Every callback does nothing while the main activity is paused or the
 * fragment is not between onResume and onPause.
 */
package de.zalvelin.admin.j5vosn.garbage.district.ui;

import android.util.Log;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.request.DistrictsRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;
import de.galdebex.android.lunamas.util.FileCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DistrictLoadCallback extends DistrictsRequest
{
    final GarbageDistrictListFragment fragment;

    DistrictLoadCallback(GarbageDistrictListFragment fragment, ApptitanApplication app, String moduleId)
    {
        super(app, moduleId);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SuccessResult result)
    {
        // A response that arrives while the screen is not showing is dropped without touching the
        // views.
        if (!fragment.app.getMainActivity().isPaused() && fragment.visible)
        {
            JSONObject json = result.getJson();
            try
            {
                JSONArray results = json.getJSONArray("districts");
                FileCache cache = FileCache.getInstance(fragment.app,
                        fragment.app);
                // The key CACHE_PREFIX_moduleId matches the string the list fragment passes to its
                // JsonFileReader at startup.
                cache.save(GarbageDistrictListFragment.CACHE_PREFIX + "_" + fragment.moduleId,
                                "json", results.toString().getBytes());
                fragment.parseDistricts(results);
            } catch (JSONException e)
            {
                Log.e("TrashCalendarbyStreet", "Error: " + e);
                // A response without a districts array falls back to the current list, or to the
                // placeholder if that list is empty.
                fragment.showDistricts();
            }
        }
    }

    @Override
    public void onFail(FailResult result)
    {
        if (!fragment.app.getMainActivity().isPaused() && fragment.visible)
        {
            // The message joins three resource strings: the general error, two spaces, the
            // district error, one space, then the try-later text.
            String error = fragment.app.getMainActivity().getResources().getString(
                    R.string.general_error)
                    + "  "
                    + fragment.app.getMainActivity().getResources().getString(
                    R.string.garbage_district_error)
                    + " "
                    + fragment.app.getMainActivity().getResources().getString(
                    R.string.general_error_try_later);

            Toast.makeText(fragment.app.getMainActivity(), error, Toast.LENGTH_SHORT)
                    .show();
            fragment.showDistricts();
        }
    }

    @Override
    public void onError(NetworkErrorResult result)
    {
        if (!fragment.app.getMainActivity().isPaused() && fragment.visible)
        {
            String error = fragment.app.getMainActivity().getResources().getString(
                    R.string.general_error)
                    + "  "
                    + fragment.app.getMainActivity().getResources().getString(
                    R.string.garbage_district_error)
                    + " "
                    + fragment.app.getMainActivity().getResources().getString(
                    R.string.general_error_try_later);

            Toast.makeText(fragment.app.getMainActivity(), error, Toast.LENGTH_SHORT)
                    .show();
            fragment.showDistricts();
        }
    }
}
