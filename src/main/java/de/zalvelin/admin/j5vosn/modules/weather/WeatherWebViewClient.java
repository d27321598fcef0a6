/*
 * Routes navigation inside the weather WebView and hides the loading indicator when a page
 * finishes. shouldOverrideUrlLoading always returns true, so the WebView never navigates on its
 * own. tel and mailto links go to LinkOpener, http and https links are loaded in the same view,
 * and any other scheme is ignored.
 */
package de.zalvelin.admin.j5vosn.modules.weather;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.utils.LinkOpener;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

class WeatherWebViewClient extends WebViewClient {
	
	final WeatherWebFragment fragment;

	WeatherWebViewClient(WeatherWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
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
