/*
 * Routes the result of the next-collection request back to GarbageOverviewFragment. Each handler
 * does anything only while the current activity is not paused and the fragment's visible flag is
 * set. On success it rebuilds the header-only adapter, caches the variants under the fragment's
 * uuid and starts parsing the dates. On fail or network error it shows a toast and rebuilds the
 * header-only list.
 */
package de.zalvelin.admin.j5vosn.modules.garbage.overview;

import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.garbage.cache.GarbageVariantCache;
import de.zalvelin.admin.j5vosn.modules.garbage.request.NextClearanceRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ClearanceCallback extends NextClearanceRequest {

	final GarbageOverviewFragment overview;

	ClearanceCallback(GarbageOverviewFragment overview, ApptitanApplication application, String uuid) {
		super(application, uuid);
		this.overview = overview;
	}

	@Override
	public void onSuccess(SuccessResult result) {
		if (!overview.application.getCurrentActivity().isPaused() && overview.visible) {
			// The adapter is rebuilt before parsing starts, so the parsed rows that
			// onSchedulesParsed adds later land in this new adapter.
			overview.refreshAdapter();
			JSONObject response = result.getJson();
			try {
				// If "collectionDates" or "variants" is missing, the exception skips both the
				// cache write and parsing, and the list keeps only its header.
				JSONArray newDates = response.getJSONArray("collectionDates");
				JSONArray newVariants = response.getJSONArray("variants");
				GarbageVariantCache variantCache = new GarbageVariantCache();
				variantCache.saveVariants(overview.uuid, newVariants);
				overview.startParsing(newDates);
			} catch (JSONException jsonException) {
				jsonException.printStackTrace();
			}
		}
	}

	@Override
	public void onFail(FailResult failResult) {
		if (!overview.application.getCurrentActivity().isPaused() && overview.visible) {
			// The message is three string resources joined by spaces, with two spaces after the
			// first.
			String errorMsg = overview.application.getCurrentActivity().getResources().getString(R.string.general_error) + "  " + overview.application.getCurrentActivity().getResources().getString(R.string.garbage_schedules_error) + " " + overview.application.getCurrentActivity().getResources().getString(R.string.general_error_try_later);
			Toast.makeText(overview.application.getCurrentActivity(), errorMsg, Toast.LENGTH_SHORT).show();
			// This also hides the loading indicator, so a failed request still leaves a usable
			// header-only list.
			overview.refreshAdapter();
		}
	}

	@Override
	public void onError(NetworkErrorResult errorResult) {
		if (!overview.application.getCurrentActivity().isPaused() && overview.visible) {
			String errorMsg = overview.application.getCurrentActivity().getResources().getString(R.string.general_error) + "  " + overview.application.getCurrentActivity().getResources().getString(R.string.garbage_schedules_error) + " " + overview.application.getCurrentActivity().getResources().getString(R.string.general_error_try_later);
			Toast.makeText(overview.application.getCurrentActivity(), errorMsg, Toast.LENGTH_SHORT).show();
			// Same handling as onFail: a network error gets the same message and the same
			// header-only list.
			overview.refreshAdapter();
		}
	}
}
