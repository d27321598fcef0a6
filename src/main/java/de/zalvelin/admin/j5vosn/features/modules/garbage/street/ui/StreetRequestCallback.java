/*
 * Handles the outcome of the street request for one GarbageStreetFragment. Each callback first
 * checks that the main activity is not paused and the fragment is active, and otherwise ignores
 * the result, leaving onResume to fetch again. A success caches the street array and parses it; a
 * malformed reply, a failure or a network error shows the current list, the last two after an
 * error toast.
 */
package de.zalvelin.admin.j5vosn.features.modules.garbage.street.ui;

import android.util.Log;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.features.modules.garbage.street.request.StreetRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;
import de.galdebex.android.lunamas.util.FileCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StreetRequestCallback extends StreetRequest{

    final GarbageStreetFragment fragment;

    StreetRequestCallback(GarbageStreetFragment fragment, ApptitanApplication application, String moduleId) {
        super(application, moduleId);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SuccessResult result) {
       if(!fragment.application.getMainActivity().isPaused()&&fragment.active){

           JSONObject resultJson = result.getJson();
           try {
               // The reply must hold a "streets" array; if it is missing, the JSONException branch
               // shows the existing list instead.
               JSONArray streets = resultJson.getJSONArray("streets");

               //Cache result
               FileCache fileCache = FileCache.getInstance(fragment.application,fragment.application);
               // The array is stored under the fragment's cache name, e.g. garbage_streets_42 with
               // extension json for module 42, so the next setupViews can show it before the
               // network answers.
               fileCache.save(GarbageStreetFragment.streetCachePrefix+"_"+fragment.moduleId,"json",streets.toString().getBytes());

               //Pass streets JSON for parsing
               fragment.loadStreets(streets);

           } catch (JSONException e) {
               Log.e("TrashCalendarbyStreet", "Error: " + e);
               //Show list
               fragment.showStreets();
           }
       }
    }

    @Override
    public void onFail(FailResult result) {
        if(!fragment.application.getMainActivity().isPaused()&&fragment.active){
            // The message joins three strings: general error, two spaces, street error, one space,
            // try-later text.
            String errorString = fragment.application.getMainActivity().getResources().getString(R.string.general_error)+"  "+
                    fragment.application.getMainActivity().getResources().getString(R.string.garbage_street_error)+
                    " "+fragment.application.getMainActivity().getResources().getString(R.string.general_error_try_later);
            Toast.makeText(fragment.application.getMainActivity(),errorString,Toast.LENGTH_SHORT).show();
            //Show list
            fragment.showStreets();
        }

    }

    @Override
    public void onError(NetworkErrorResult result) {
        // Handled the same way as onFail.
        if(!fragment.application.getMainActivity().isPaused()&&fragment.active){
            String errorString = fragment.application.getMainActivity().getResources().getString(R.string.general_error)+"  "+
                    fragment.application.getMainActivity().getResources().getString(R.string.garbage_street_error)+
                    " "+fragment.application.getMainActivity().getResources().getString(R.string.general_error_try_later);
            Toast.makeText(fragment.application.getMainActivity(),errorString,Toast.LENGTH_SHORT).show();
            //Show list
            fragment.showStreets();
        }
    }
}
