package de.zalvelin.admin.j5vosn.request;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.handler.SyncState;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.zalvelin.admin.j5vosn.utils.VersionCheck;
import de.galdebex.android.lunamas.push.PushRegistrar;
import de.galdebex.android.lunamas.request.PingRequest;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;
import de.galdebex.android.lunamas.util.FileCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ping request that asks the server for the "config" module and stores, applies and reports the
 * result.
 */
public class ConfigRequest extends PingRequest {

	private JSONObject configJson;
	private SyncState syncState;
	private ApptitanApplication app;

	public ConfigRequest(ApptitanApplication app) {
		this.app = app;
		syncState = app.getSyncState();
		// The payload is always {"modules":{"value":"config"}}.
		this.configJson = new JSONObject();
		JSONObject modules = new JSONObject();
		try {
			modules.put("value", "config");
			configJson.put("modules", modules);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject getPayload() {
		return configJson;
	}

	/**
	 * If the App was able to receive updated data the data will be saved
	 */
	@Override
	public void onSuccess(SuccessResult result) {
		// "config" and "version_check" are both optional. A missing version_check is parsed as
		// an empty object, which disables the version gate.
		super.onSuccess(result);

		JSONObject json = result.getJson();
		
		JSONObject newConfig = json.optJSONObject("config");
		JSONObject versionInfo = json.optJSONObject("version_check");


		syncState.setFromCache(true);
		syncState.setLastUpdateTime(System.currentTimeMillis());
		// Ready is cleared here and left to applyConfig or onConfigLoaded to manage.
		syncState.setReady(false);
		VersionCheck versionManager = app.getVersionCheck();
		versionManager.parseResponse(versionInfo != null ? versionInfo : new JSONObject());

		if (newConfig != null) {
			// The timestamp is sent on later requests as "lastupdate", for example "2024-01-31
			// 14:05:09" in UTC, so the server only returns newer data.
			SimpleDateFormat update = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			update.setTimeZone(TimeZone.getTimeZone("UTC"));
			String newDate = update.format(new Date());

			app.getAppContext().getDispatcher().setParameter("lastupdate", newDate);
			FileCache fc = FileCache.getInstance(app, app);
			byte[] data = newConfig.toString().getBytes();
			// In preview mode the received config is applied but never written to the file cache,
			// so the cached config stays as it was.
			if (!app.getPreviewHandler().isConnected()) {
				fc.save("config", "json", data);
			}
			app.applyConfig(newConfig);
		} else {
			// if there is no new config but data is already available, just
			// call onConfigLoaded.
			if (app.getConfigHolder().isValid()) {
				syncState.setLoading(false);
				app.onConfigLoaded();
				LoadingIndicator.hide();
			}else{
				LoadingIndicator.hide();
			}
		}
		// The update handler is told the update has finished on every success path, whether or not
		// a config was received.
		app.getSyncState().setLoading(false);
		
		versionManager.enforceGate(app.getMainActivity());
		
		PushRegistrar.register(app, "YOUR_GCM_SENDER_ID");
	}

	@Override
	public void onFail(FailResult result) {
		// Fail and network error are handled the same way: mark the config as failed and ask for a
		// reload only when nothing is cached yet.
		super.onFail(result);

		app.onConfigFailed();
		syncState.setStopped(false);
		syncState.setFromCache(false);

		// if no data is available yet, let the activity reload the
		// configuration
		if (!app.getConfigHolder().isValid() && app.getMainActivity() != null) {
			app.getMainActivity().showNoConfigFragment();
		}
		LoadingIndicator.hide();
	}

	/**
	 * On a network error the activity is only asked to reload the
	 * configuration if no data is available yet.
	 */
	@Override
	public void onError(NetworkErrorResult error) {
		super.onError(error);

		app.onConfigFailed();
		syncState.setStopped(false);
		syncState.setFromCache(false);

		if (!app.getConfigHolder().isValid() && app.getMainActivity() != null) {
			app.getMainActivity().showNoConfigFragment();
		}
		LoadingIndicator.hide();
	}
}
