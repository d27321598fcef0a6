/*
 * Confirms leaving the app: on click it ends the session, turns syncing off, records that the user
 * exited and finishes the activity.
 */
package de.zalvelin.admin.j5vosn.activity;

import android.content.DialogInterface;

/**
 * Ends the session and finishes the activity.
 * 
 */
class LogoutDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	LogoutDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.app.getAppState().setSessionActive(false);
		activity.app.getSyncState().setEnabled(false);
		activity.app.getAppState().setUserExited(true);
		activity.finish();
	}
}
