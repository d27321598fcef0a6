/*
 * Shows a configurable web page in a WebView, with a reload button in the action bar. Arguments
 * follow the same path as in the weather fragment: newInstance stores the title and item JSON as
 * strings, onCreate restores them, and onCreateView loads the item's parameter field as the URL
 * without decoding it. The options menu is enabled only when a URL exists, so reload never runs
 * without one. WebModuleViewClient hides the loading indicator and replaces the page with a
 * no-network message when the device is offline. onResume and onPause pass the fragment lifecycle
 * on to the WebView.
 */
package de.zalvelin.admin.j5vosn.modules.web;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.utils.IconDrawable;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;

public class WebModuleFragment extends Fragment {
	
	ApptitanApplication app;
	WebView webView;
	private String title;
	private JSONObject itemJsonObject;
	private String url;
	
	public WebModuleFragment() {
	}
	
	public static WebModuleFragment newInstance(String title, JSONObject itemJsonObject) {
		WebModuleFragment fragment = new WebModuleFragment();
		Bundle args = new Bundle();
		args.putString("fragTitle", title);
		args.putString("itemJsonObject", itemJsonObject.toString());
		fragment.setArguments(args);
		return fragment;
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
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The reload icon is drawn from a FontAwesome glyph in white.
		inflater.inflate(R.menu.main, menu);

		// The reload item is looked up by id after the main menu resource is inflated, so that
		// resource must contain the item for setIcon to work.
		MenuItem item_reload = menu.findItem(R.id.action_module_web_reload);

		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontAwesome.otf");
		IconDrawable reloadIcon = new IconDrawable(getActivity());
		reloadIcon.setText("\uf015");
		reloadIcon.setTextSize(32.0F);
		reloadIcon.setTextColor(Color.WHITE);
		reloadIcon.setTypeface(font);
		item_reload.setIcon(reloadIcon);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b;
		switch (item.getItemId()) {
			// Reload shows the indicator again and loads the same URL;
			// WebModuleViewClient.onPageFinished hides it afterwards.
			case R.id.action_module_web_reload:
				LoadingIndicator.show(getActivity());
				webView.loadUrl(url);
				b = true;
				break;
			default:
				// Other items fall back to the Fragment default, which returns false and so leaves
				// them for the activity to handle.
				b = super.onOptionsItemSelected(item);
				break;
		}
		return b;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_module_web, container, false);
		
		app = ApptitanApplication.getInstance();
		LoadingIndicator.show(app.getMainActivity());
		
		url = itemJsonObject.optString("parameter");
		
		webView = rootView.findViewById(R.id.web_module_webview);
		
		if (app.isNotEmpty(url)) {
			// setHasOptionsMenu(true) makes onCreateOptionsMenu run for this fragment, so the
			// reload button appears only when there is a page to reload.
			setHasOptionsMenu(true);
			webView.setWebViewClient(new WebModuleViewClient(this));
			webView.setWebChromeClient(new WebChromeClient());
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setHorizontalScrollBarEnabled(false);
			webView.loadUrl(url);
		} else {
			String emptyView = getActivity().getResources().getString(R.string.apptitan_empty_view_title);
			// No WebModuleViewClient is attached in this branch, so the indicator has to be hidden
			// here directly.
			webView.loadData(emptyView, "text/html", null);
			LoadingIndicator.hide();
		}
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
		// call WebView.onResume() reflectively
		try {
			// getMethod looks up a public onResume with no arguments on the runtime WebView class.
			// If it is missing, NoSuchMethodException is caught and only logged.
			webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
		} catch (IllegalAccessException ex) {
			Log.d("WebModuleFragment", "");
			ex.printStackTrace();
		} catch (InvocationTargetException ex) {
			Log.d("WebModuleFragment", "");
			ex.printStackTrace();
		} catch (NoSuchMethodException ex) {
			Log.d("WebModuleFragment", "");
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
		// call WebView.onPause() reflectively
		try {
			webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
		} catch (IllegalAccessException ex) {
			Log.d("WebModuleFragment", "");
			ex.printStackTrace();
		} catch (InvocationTargetException ex) {
			Log.d("WebModuleFragment", "");
			ex.printStackTrace();
		} catch (NoSuchMethodException ex) {
			Log.d("WebModuleFragment", "");
			ex.printStackTrace();
		}
	}
}
