/*
 * Shows a web page for a weather menu item in a WebView. newInstance packs the title and the item
 * JSON, as a string, into the fragment arguments; onCreate parses them back, and onCreateView
 * reads the page URL from the item's parameter field. A non-empty URL is decoded and loaded with a
 * WeatherWebViewClient, which hides the loading indicator when the page finishes. An empty URL
 * shows a placeholder text instead. onResume sets the action bar title and onPause pauses the
 * WebView.
 */
package de.zalvelin.admin.j5vosn.modules.weather;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherWebFragment extends Fragment {

    private ApptitanApplication app;
	private WebView webView;
	private String title;
    private JSONObject itemJsonObject;
    private String url;

    public static WeatherWebFragment newInstance(String title, JSONObject itemJsonObject) {
    	WeatherWebFragment fragment = new WeatherWebFragment();
        Bundle args = new Bundle();
        args.putString("fragTitle", title);
        // The JSON is passed as a string because a Bundle cannot hold a JSONObject directly;
        // onCreate parses it back.
        args.putString("itemJsonObject", itemJsonObject.toString());
        fragment.setArguments(args);
        return fragment;
    }
    
    public WeatherWebFragment() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String itemJsonString = getArguments().getString("itemJsonObject");
            try {
                itemJsonObject = new JSONObject(itemJsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            title = getArguments().getString("fragTitle");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_module_weather, container, false);
        
        app = ApptitanApplication.getInstance();
        // The indicator shown here is hidden either by WeatherWebViewClient.onPageFinished or, for
        // an empty URL, directly in the else branch below.
        LoadingIndicator.show(app.getMainActivity());
        
        url = itemJsonObject.optString("parameter");
        
        webView = rootView.findViewById(R.id.web_module_webview);
        
        if (app.isNotEmpty(url)) {
        	// decode URL, if URL contains encoded characters
			try {
				// URLDecoder turns %xx escapes into characters and also turns + into a space. If
				// decoding fails, the raw value is kept and loaded as it is.
				url = URLDecoder.decode(url, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	        // Links clicked inside the page go through WeatherWebViewClient, which handles tel,
	        // mailto and http(s) links itself.
	        webView.setWebViewClient(new WeatherWebViewClient(this));
	        webView.setWebChromeClient(new WebChromeClient());
	        webView.getSettings().setJavaScriptEnabled(true);
	        webView.getSettings().setLoadWithOverviewMode(true);
	        webView.getSettings().setUseWideViewPort(true);
	        webView.getSettings().setBuiltInZoomControls(true);
	        webView.setHorizontalScrollBarEnabled(false);
	        webView.loadUrl(url);
        } else {
	        String emptyView = getActivity().getResources().getString(R.string.apptitan_empty_view_title);
	        webView.loadData(emptyView, "text/html", null);
	        LoadingIndicator.hide();      	
        }
        return rootView;
    }
    
    @Override
	public void onResume() {
		super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
	}
    
    @Override
    public void onPause() {
    	super.onPause();
    	webView.onPause();
    }
}
