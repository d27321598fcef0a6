/*
 * Routes link clicks in the web module's WebView and replaces a loaded page with a no-network
 * message when the device is offline. Link handling matches the weather client: every URL is
 * consumed, tel and mailto go to LinkOpener, http and https load in the same view, and other
 * schemes are dropped.
 */
package de.zalvelin.admin.j5vosn.modules.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.utils.LinkOpener;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.NetworkUtil;

class WebModuleViewClient extends WebViewClient {
	
	final WebModuleFragment fragment;

	WebModuleViewClient(WebModuleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		// The network check runs after a page has finished loading. For example, a page that
		// finishes while the device is offline is still replaced by the message. fragment.app is
		// set in onCreateView before the first load.
		if ( ! url.startsWith("data:") && ! NetworkUtil.isNetworkAvailable(fragment.app) ) {
			String noNetworkText = "<p><h1>" +
					fragment.getActivity().getResources().getString(R.string.network_unavailable_long) +
					"</h1></p>";
			// loadData triggers onPageFinished again with a data: url, which keeps the message.
			fragment.webView.loadData(noNetworkText, "text/html", null);
		}
		LoadingIndicator.hide();
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		LinkOpener linkOpener = new LinkOpener();

		if (url.startsWith("tel:")) {
			linkOpener.callNumber((MainActivity) fragment.getActivity(), url);
		} else if (url.startsWith("mailto:")) {
			linkOpener.sendMail((MainActivity) fragment.getActivity(), "", url.replace("mailto:", ""), "", null);
		} else if (url.startsWith("http:") || url.startsWith("https:")) {
			view.loadUrl(url);
		}

		return true;

	}
}
