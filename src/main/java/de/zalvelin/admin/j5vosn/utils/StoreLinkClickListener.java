/*
 * Handles the positive button of VersionCheck's update dialog.
 */
package de.zalvelin.admin.j5vosn.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens storeLink. The store page built from this package name is used when storeLink is null
 * or empty.
 */
class StoreLinkClickListener implements DialogInterface.OnClickListener {

	final VersionCheck gatekeeper;

	StoreLinkClickListener(VersionCheck gatekeeper1) {
		this.gatekeeper = gatekeeper1;
	}

	public void onClick(DialogInterface dialog, int which) {
		Uri defaultStoreLink = Uri
				.parse("http://play.google.com/store/apps/details?id="
						+ this.gatekeeper.application.getPackageName());
		Uri forwardLink = defaultStoreLink;
		if (this.gatekeeper.storeLink != null && !this.gatekeeper.storeLink.isEmpty()) {
			forwardLink = Uri.parse(this.gatekeeper.storeLink);
		}

		Intent linkIntent = new Intent("android.intent.action.VIEW", forwardLink);
		linkIntent.addFlags(268435456);
		// Launched through the Application instead of the dialog's activity; the dialog is closed
		// only after the launch.
		this.gatekeeper.application.startActivity(linkIntent);
		dialog.dismiss();
	}
}
