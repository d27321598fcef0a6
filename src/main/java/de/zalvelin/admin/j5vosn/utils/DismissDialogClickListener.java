/*
 * Closes the dialog it is attached to; VersionCheck uses it as the update hint's negative button.
 */
package de.zalvelin.admin.j5vosn.utils;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

	final VersionCheck dialog;

	DismissDialogClickListener(VersionCheck dialog1) {
		this.dialog = dialog1;
	}

	/**
	 * The parameter shadows the field, so the DialogInterface passed in is the one that gets
	 * dismissed.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
