/*
 * Click handler for a dialog button that closes its dialog by cancelling it, used as the
 * no-network alert's OK button.
 */
package de.zalvelin.admin.j5vosn.fragment;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final NoConfigReloadListener listener;
	
	DialogCancelListener(NoConfigReloadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
