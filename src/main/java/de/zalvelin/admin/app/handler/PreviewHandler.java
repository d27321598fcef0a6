package de.zalvelin.admin.app.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.R;
import de.zalvelin.admin.app.database.dao.PreviewScan;
import de.zalvelin.admin.app.database.dao.PreviewScanDao;
import de.zalvelin.admin.j5vosn.request.PreviewTokenCallback;
import de.zalvelin.admin.j5vosn.request.PreviewTokenRequest;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.zalvelin.admin.j5vosn.utils.PreferenceUtils;
import de.zalvelin.admin.j5vosn.utils.ShakeDetector;
import de.zalvelin.admin.j5vosn.utils.ShakeListener;
import de.galdebex.android.lunamas.LunaMasAppContext;
import de.galdebex.android.lunamas.ProtocolConfig;
import de.galdebex.android.lunamas.response.FailResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects to a preview app through a scanned token, swaps the request context to the preview
 * server, and offers a shake menu to reload or leave the preview.
 */
public class PreviewHandler implements PreviewTokenCallback, ShakeListener {
	
	/** Token of the application */
	String token;
	/** Application name for UI text strings */
	String appName;
	/** True if connection is active */
	Boolean connected;
	/** Singleton of the application's context */
	ApptitanApplication app;
	/** Object to react on device shaking during preview */
	ShakeDetector shakeDetector;
	/** Current running activity */
	Activity activity;
	/** False while a saved scan is reopened, so that it is not stored again */
	boolean newScan = true;
	/** Request context of the app itself, restored when the preview is left */
	LunaMasAppContext ownContext;
	
	
	
	/**
	 * Shake detection is only configured here; it starts later, after the preview config arrives.
	 */
	public PreviewHandler() {
		app = ApptitanApplication.getInstance();
		ownContext = app.getAppContext();
		connected = false;
		shakeDetector = new ShakeDetector();
		shakeDetector.setShakeListener(this);
		shakeDetector.initSensor(app);
	}
	
	
	
	/**
	 * Stops and then restarts the shakeDetector
	 */
	public void startShakeDetection() {
		if (shakeDetector != null) {
			stopShakeDetection();
			shakeDetector.startListening();
		}
	}
	
	
	/**
	 * Stops the shakeDetector
	 */
	public void stopShakeDetection() {
		if (shakeDetector != null) {
			shakeDetector.stopListening();
		}
	}
	

	
	@Override
	public void onShake() {
		// Stops detection while the dialog is open so that further shakes do not open more
		// dialogs; each dialog button restarts it.
		shakeDetector.stopListening();
		
		new AlertDialog.Builder(app.getCurrentActivity())
				.setTitle(R.string.dialog_preview_shakeoptions_title)
				.setItems(R.array.dialog_preview_shakeoptions_array, new ShakeOptionsListener(this))
				.setNegativeButton(R.string.previewscanner_alertdialog_scanitem_options_abort, new ShakeDismissListener(this))
				.create()
				.show();
	}

	
	
	/**
	 * Sets the new current activity and token, then sends the preview token request
	 * @param newActivity new current activity
	 * @param newToken preview token
	 */
	public void start(Activity newActivity, String newToken) {
		// Keeps the activity and token so that the reload option in the shake menu can send the
		// same request again.
		this.activity = newActivity;
		this.token = newToken;
		JSONObject request = new JSONObject();
		JSONObject data = new JSONObject();
		
		try {
			data.put("token", token);
			request.put("data",data);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
				
		PreviewTokenRequest preview = new PreviewTokenRequest(request, app, this);	
		app.getAppContext().getDispatcher().add(preview);
	}
	
	
	
	@Override
	public void onConfigReceived(JSONObject config, JSONObject applicationJson) {
		connected = true;
		
		ShakeDelayedTask delayedTask = new ShakeDelayedTask(this);
		new Handler().postDelayed(delayedTask, 3000);
		
		ProtocolConfig protocolConfig = new ProtocolConfig(config.optString("apptoken"), config.optString("appsecret"),
				config.optString("server"), "LunaFileCache", "LunaFileShareToIntentCache");
		LunaMasAppContext lunaMasAppContext = new LunaMasAppContext(app, protocolConfig);
		app.setAppContext(lunaMasAppContext);
		
		appName = config.optString("appname");
		
		PreviewScan scan = new PreviewScan();
		scan.setScanValue(token);
		scan.setAppName(appName);
		scan.setScanDate(System.currentTimeMillis());
		scan.setIsFavorite(false);
		
		PreviewScanDao dao = app.getDaoSession().getPreviewScanDao();
		if (newScan) {
			dao.insertOrReplaceInTx(scan);
		}
		newScan = true;
		
		app.applyConfig(applicationJson);
		
		LoadingIndicator.hide();
		// The hint appears only when it is enabled in the preferences and has not yet been shown
		// in this app state.
		if (PreferenceUtils.isShakeHintAllowed(app) && !app.getAppState().isShakeHintShown()) {
			showShakeHint();
		}
	}
	
	
	
	@Override
	public void onResponseReceived(FailResult failResult) {
		newScan = true;
		LoadingIndicator.hide();
		
		new AlertDialog.Builder(app.getCurrentActivity())
			.setTitle(R.string.previewscanner_previewtokenrequest_onfail_title)
			.setMessage(R.string.previewscanner_previewtokenrequest_onfail_message)
			.setCancelable(false)
			.setPositiveButton("OK", new ShakeFailDismissListener(this))
			.create()
			.show();
	}
	
	
	
	/**
	 * Checks if preview is connected
	 * @return True if connected
	 */
	public Boolean isConnected() {
		return connected;
	}
	
	
	
	/**
	 * Shows the dialog explaining the shake gesture
	 */
	private void showShakeHint() {
		AlertDialog.Builder alert = new AlertDialog.Builder(app.getCurrentActivity());
		
		View view = app.getCurrentActivity().getLayoutInflater().inflate(R.layout.dialog_preview_shake_hint, null);
		
		ApptitanTextView subtitle = view.findViewById(R.id.dialog_preview_shakehint_subtitle);
		ApptitanTextView message = view.findViewById(R.id.dialog_preview_shakehint_message);
		ApptitanTextView checkboxText = view.findViewById(R.id.dialog_preview_shakehint_checkbox_text);
		
		subtitle.setString(app.getResources().getString(R.string.dialog_preview_shakehint_subtitle));
		message.setString(app.getResources().getString(R.string.dialog_preview_shakehint_message));
		checkboxText.setString(app.getResources().getString(R.string.dialog_preview_shakehint_checkbox_text));
		
		final CheckBox cb = view.findViewById(R.id.dialog_preview_shakehint_checkbox);
		
		alert.setView(view)
			.setTitle(R.string.dialog_preview_shakehint_title)
			.setPositiveButton(R.string.dialog_preview_shakehint_ok, new ShakeHintClickListener(this, cb));
		alert.create().show();
	}
	
	
	
	/**
	 * Sets whether is connected
	 * @param connected True if connected
	 */
	public void setConnected(Boolean connected) {
		this.connected = connected;
	}
	
	
	
	public void setNewScan(boolean newScan) {
		this.newScan = newScan;
	}
	
	
	
	/**
	 * Gets the app name
	 * @return Name of the application
	 */
	public String getAppName() {
		return appName;
	}
	
}
