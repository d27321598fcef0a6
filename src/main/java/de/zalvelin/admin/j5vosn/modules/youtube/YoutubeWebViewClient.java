/*
 * WebView client for the YouTube page. Its only override hides the loading indicator whenever a
 * page finishes, including after a reload.
 */
package de.zalvelin.admin.j5vosn.modules.youtube;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

class YoutubeWebViewClient extends WebViewClient {
	final YoutubeFragment youtubeFragment;
	
	YoutubeWebViewClient(YoutubeFragment youtubeFragment) {
		this.youtubeFragment = youtubeFragment;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		LoadingIndicator.hide();
	}
}
