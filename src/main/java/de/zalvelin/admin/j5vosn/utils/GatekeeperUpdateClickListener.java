package de.zalvelin.admin.j5vosn.utils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class GatekeeperUpdateClickListener implements View.OnClickListener {

	final GatekeeperFragment fragment;

	GatekeeperUpdateClickListener(GatekeeperFragment fragment1) {
		this.fragment = fragment1;
	}

	/**
	 * Picks the link the same way as the dialog: storeUrl when it is neither null nor empty,
	 * otherwise the store page for this package.
	 */
	public void onClick(View v) {
		Uri defaultStoreLink = Uri
				.parse("http://play.google.com/store/apps/details?id="
						+ this.fragment.getActivity().getPackageName());
		Uri forwardLink = defaultStoreLink;
		if (this.fragment.storeUrl != null && !this.fragment.storeUrl.isEmpty()) {
			forwardLink = Uri.parse(this.fragment.storeUrl);
		}

		Intent linkIntent = new Intent("android.intent.action.VIEW", forwardLink);
		linkIntent.addFlags(268435456);
		this.fragment.getActivity().startActivity(linkIntent);
	}
}
