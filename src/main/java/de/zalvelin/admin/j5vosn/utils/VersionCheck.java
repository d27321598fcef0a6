/*
 * Turns the server's version-check JSON into a gate state and a canProceed flag, then applies that
 * state to MainActivity. parseResponse must run before enforceGate, or the constructor defaults
 * apply: state 0 and proceed. State 2 opens an update dialog whose buttons are
 * DismissDialogClickListener and StoreLinkClickListener. States 3 to 5 can replace the content
 * with a GatekeeperFragment. storeLink and application are package-visible because those listeners
 * read them.
 */
package de.zalvelin.admin.j5vosn.utils;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;

import org.json.JSONObject;

public class VersionCheck {

	private String availableVersion;
	private int gatekeeperState;
	private boolean canProceed;
	private AlertDialog updateDialog;
	String storeLink;
	Application application;

	public VersionCheck(Application application) {
		this.application = application;
		this.gatekeeperState = 0;
		this.canProceed = true;
	}

	/**
	 * Maps "result": "disabled" or a missing key gives 0, "uptodate" gives 1, "outdated" gives 3
	 * with force_update and otherwise 2, and "locked" gives 4. Only 3 and 4 block. An unrecognised
	 * result keeps the previous state and flag. Because optString returns "" for a missing
	 * store_link, the listeners then fall back to the store page built from the package name.
	 */
	public void parseResponse(JSONObject json) {
		String localVersion = null;

		try {
			localVersion = application.getPackageManager()
					.getPackageInfo(application.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		this.availableVersion = json.optString("available_version");

		this.storeLink = json.optString("store_link");

		String result = json.optString("result", "disabled");
		if (result.equals("disabled")) {
			this.gatekeeperState = 0;
			this.canProceed = true;
		} else if (result.equals("uptodate")) {
			this.gatekeeperState = 1;
			this.canProceed = true;
		} else if (result.equals("outdated")) {
			if (json.optBoolean("force_update", false)) {
				this.gatekeeperState = 3;
				this.canProceed = false;
			} else {
				this.gatekeeperState = 2;
				this.canProceed = true;
			}
		} else if (result.equals("locked")) {
			this.gatekeeperState = 4;
			this.canProceed = false;
		}
	}

	/**
	 * States 0, 1 and any unmatched value do nothing, and state 2 only shows the dialog while
	 * still allowing progress. States 3 and 4 replace the content with the matching gate fragment.
	 * The caller gets canProceed, so it can stop its own flow whenever a gate is shown.
	 */
	public boolean enforceGate(MainActivity mActivity) {
		switch (this.gatekeeperState) {
		case 0:
		case 1:
		default:
			break;
		case 2:
			showUpdateDialog(mActivity);
			Log.d("Gatekeeper", "Update yo app, pls :*");
			break;
		case 3:
			mActivity.switchFragment(
					GatekeeperFragment.newInstance(this.storeLink, 3),
					TransactionType.REPLACE);
			Log.d("Gatekeeper", "Thou shall update! \'-.-");
			break;
		case 4:
			mActivity.switchFragment(
					GatekeeperFragment.newInstance(this.storeLink, 4),
					TransactionType.REPLACE);
			Log.d("Gatekeeper", "Thou shall not pass! >.<");
			break;
		case 5:
			if (!this.canProceed)
				mActivity.switchFragment(
						GatekeeperFragment.newInstance(this.storeLink, 5),
						TransactionType.REPLACE);
			else
				Toast.makeText(mActivity,
						R.string.gatekeeper_fragment_beta_hint,
						Toast.LENGTH_SHORT).show();
			Log.d("Gatekeeper", "Your journey is over! :P");
		}

		return this.canProceed;
	}

	private void showUpdateDialog(MainActivity mActivity) {
		// Skips building a second dialog while one is still on screen, so repeated calls do not
		// stack dialogs.
		if (this.updateDialog == null || !this.updateDialog.isShowing()) {
			this.updateDialog = new AlertDialog.Builder(mActivity)
					.setTitle(R.string.gatekeeper_dialog_updatehint_title)
					.setMessage(R.string.gatekeeper_dialog_updatehint_message)
					.setNegativeButton(
							R.string.gatekeeper_dialog_updatehint_negative,
							new DismissDialogClickListener(this))
					.setPositiveButton(
							R.string.gatekeeper_dialog_updatehint_positive,
							new StoreLinkClickListener(this)).show();
		}
	}
}
