/*
 * Shows a YouTube mobile page for a module item in a WebView. newInstance stores the title and the
 * item JSON as strings in the arguments, and onCreate parses them back. onCreateView appends the
 * item's "parameter" to the mobile site URL. If the parameter is empty, it shows an empty-view
 * text instead. Resume and pause are passed on to the WebView by reflection, and the reload menu
 * item reloads the page.
 */
package de.zalvelin.admin.j5vosn.modules.youtube;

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
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeFragment extends Fragment {

	private String fragTitle;
	private WebView webView;
	private JSONObject itemJson;
	private ApptitanApplication app;

	public static YoutubeFragment newInstance(String fragTitle, JSONObject itemJson) {
		YoutubeFragment fragment = new YoutubeFragment();
		Bundle arguments = new Bundle();
		arguments.putString("fragTitle", fragTitle);
		// The JSON goes in as a string because a Bundle cannot hold a JSONObject; onCreate parses
		// it back.
		arguments.putString("itemJsonObject", itemJson.toString());
		fragment.setArguments(arguments);
		return fragment;
	}

	public YoutubeFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			String itemJsonObject = getArguments().getString(
					"itemJsonObject");

			try {
				// If parsing fails, the exception is only printed and itemJson stays null.
				itemJson = new JSONObject(itemJsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			fragTitle = getArguments().getString("fragTitle");
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.main, menu);

		MenuItem reload = menu.findItem(R.id.action_module_web_reload);

		// define FontAwesome as Typeface
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/FontAwesome.otf");
		IconDrawable refresh = new IconDrawable(getActivity());
		refresh.setText("\uf015");
		refresh.setTextSize(32.0F);
		refresh.setTextColor(Color.WHITE);
		refresh.setTypeface(font);
		reload.setIcon(refresh);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_module_web_reload:
			// The indicator is shown before reloading, and YoutubeWebViewClient.onPageFinished
			// hides it.
			LoadingIndicator.show(getActivity());
			webView.reload();
			break;

		default:
			// Any other item goes to the superclass. Returning true marks the reload as handled.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout rootView = (LinearLayout) inflater.inflate(
				R.layout.fragment_module_youtube, container, false);
		
		app = ApptitanApplication.getInstance();

		// Either onPageFinished or the empty-parameter branch below hides this indicator.
		LoadingIndicator.show(app.getMainActivity());
		// An empty or missing "parameter" gives an empty string, which is then checked by isNotEmpty.
		String url = itemJson.optString("parameter");
		webView = rootView.findViewById(R.id.youtube_module_webview);

		if (app.isNotEmpty(url)) {
			// The reload menu is enabled only when there is a page to load, so an empty view has
			// no reload button.
			setHasOptionsMenu(true);
			webView.setWebViewClient(new YoutubeWebViewClient(this));
			webView.setWebChromeClient(new WebChromeClient());
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl("http://m.youtube.com/" + url);
		} else {
			String noUrlDefined = getActivity().getResources().getString(R.string.apptitan_empty_view_title);
			// The text is loaded as HTML. No page finishes loading here, so the indicator is
			// hidden directly.
			webView.loadData(noUrlDefined, "text/html", null);
			LoadingIndicator.hide();
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).getSupportActionBar().setTitle(
				fragTitle);
		// Resumes the WebView's page activity together with the fragment. A failed lookup is only
		// logged.
		invokeWebViewMethod("onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		invokeWebViewMethod("onPause");
	}

	// calls a no-argument WebView method by name via reflection
	private void invokeWebViewMethod(String mtd) {
		// webView is null until onCreateView has run.
		if (webView != null) {
			Method m;
			try {
				// getMethod finds only public methods, and looks them up with no parameters.
				m = WebView.class.getMethod(mtd);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
				Log.d("YoutubeModule", "No such method: " + mtd + e);
			} catch (IllegalAccessException e) {
				Log.d("YoutubeModule", "Illegal Access: " + mtd + e);
			} catch (InvocationTargetException e) {
				Log.d("YoutubeModule", "Invocation Target Exception: " + mtd + e);
			}
		}
	}
}
