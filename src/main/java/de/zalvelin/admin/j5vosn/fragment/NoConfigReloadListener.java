/*
 * When the network is available, a reload tap shows the loading indicator and queues a
 * ConfigRequest on the app's dispatcher. ConfigRequest hides the indicator when it finishes, and
 * on failure without valid config it shows this screen again. Without a network, an alert is shown
 * instead.
 */
package de.zalvelin.admin.j5vosn.fragment;

import android.app.AlertDialog;
import android.view.View;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.request.ConfigRequest;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.NetworkUtil;

class NoConfigReloadListener implements View.OnClickListener {
	final NoConfigFragment fragment;
	
	NoConfigReloadListener(NoConfigFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		ApptitanApplication app = ApptitanApplication.getInstance();
		if (NetworkUtil.isNetworkAvailable(app)) {
			LoadingIndicator.show(fragment.getActivity());
			app.getAppContext().getDispatcher()
					.add(new ConfigRequest(app));
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					fragment.getActivity());
			builder.setTitle(R.string.network_unavailable_long);
			// With cancelable off, back and outside taps are ignored, so only the OK button closes
			// the alert.
			builder.setMessage(R.string.network_unavailable_no_config)
					.setCancelable(false)
					.setPositiveButton(R.string.alert_ok,
							new DialogCancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}
