/*
 * Shows one news article: newInstance stores its title and JSON as strings in the arguments,
 * onCreate parses them back, and onCreateView fills the date and title views and renders the
 * description in a WebView inside an HTML page template. A read-more button appears only when the
 * JSON has a non-empty link, and ReadMoreClickListener opens it using this fragment's app, link
 * and linkOpener fields. The WebView is paused and resumed with the fragment, and onResume puts
 * the title into the action bar.
 */
package de.zalvelin.admin.j5vosn.news.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonFlat;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.utils.LinkOpener;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailFragment extends Fragment {

    private JSONObject newsJson;
    private String title;
    ApptitanApplication app;
    private WebView webView;
    String link;
    LinkOpener linkOpener;

    public static NewsDetailFragment newInstance(String fragTitle, JSONObject jsonObject) {
        NewsDetailFragment f = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragTitle", fragTitle);
        // A Bundle cannot hold a JSONObject, so it travels as a string and onCreate parses it
        // again.
        bundle.putString("itemJsonObject", jsonObject.toString());
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String jsonString = getArguments().getString("itemJsonObject");
            try {
                // On a parse error only the stack trace is printed and newsJson stays null.
                newsJson = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            title = getArguments().getString("fragTitle");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // webView is assigned only in onCreateView, so it is null if no view was created.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageLoader.getInstance();
        app = ApptitanApplication.getInstance();
        linkOpener = new LinkOpener();
        ScrollView v = (ScrollView) inflater.inflate(R.layout.fragment_module_news_detail, container, false);
        ApptitanTextView date = v.findViewById(R.id.detail_page_date);
        ApptitanTextView titleView = v.findViewById(R.id.detail_page_title);
        webView = v.findViewById(R.id.detail_page_description);

        // The date comes from the "date" string inside pub_date and is formatted the same way as
        // in the list rows.
        JSONObject pubDate = newsJson.optJSONObject("pub_date");
        date.setString(app.formatDate(pubDate.optString("date"), false));
        titleView.setString(newsJson.optString("title"));

        String description = newsJson.optString("description");
        webView.getSettings().setJavaScriptEnabled(true);
        // The description is inserted as-is in place of the %%content%% marker; with a null base
        // URL the page loads with about:blank as its origin.
        webView.loadDataWithBaseURL(null, buildHtmlPage().replace("%%content%%", description), "text/html", "UTF-8", null);
        // Together with the template's transparent body, this lets the fragment's own background
        // show through the page.
        webView.setBackgroundColor(Color.TRANSPARENT);

        link = newsJson.optString("link");
        ApptitanButtonFlat readMore = v.findViewById(R.id.detail_page_read_more_button);
        // The listener is attached in both cases, but the button can only be tapped when the link
        // is non-empty.
        if (!app.isNotEmpty(link)) {
            readMore.setVisibility(View.GONE);
        } else {
            readMore.setVisibility(View.VISIBLE);
        }
        // The listener reads link and linkOpener at click time, so both are set above before the
        // button can be tapped.
        readMore.setOnClickListener(new ReadMoreClickListener(this));

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hosting activity must be MainActivity, otherwise the cast throws.
        MainActivity mainActivity = (MainActivity)getActivity();
        mainActivity.getSupportActionBar().setTitle(title);
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Returns the page template: a transparent, non-scaling viewport, images and iframes capped at
     * the page width, and video iframes centered. The caller substitutes only %%content%%; the
     * %%color%% and %%linkcolor%% markers stay as they are in the returned string.
     */
    private String buildHtmlPage() {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\" /><meta name=\"viewport\" content=\"initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\" />" +
                "<style type=\"text/css\">html, body {background: transparent;color: %%color%%;font-size: 14px;font-family: \"HelveticaNeue\", Arial;margin: 0;padding: 0;-webkit-text-size-adjust: none;overflow: hidden;}.alignright {float: right;}.alignleft {float: left;}" +
                "#inner {padding: 5px;}img, iframe {max-width: 100%;height: auto;}iframe[src*=vimeo], iframe[src*=youtube] {display: block;margin: 0px auto;}a {color: %%linkcolor%%;text-decoration: underlined;}</style></head><body>" +
                "%%content%%" +
                "</body></html>";
        return html;
    }

}
