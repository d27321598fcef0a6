/*
 * Handles the negative button of the leave-app dialog by cancelling the dialog, so the user stays
 * in the activity.
 */
package de.zalvelin.admin.j5vosn.activity;

import android.content.DialogInterface;

/**
 * Normal cancel dialog listener.
 * 
 */
class NegativeCancelDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	NegativeCancelDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
