/*
 * Shows one HTML item inside a WebView. The factory packs the title and item JSON into arguments,
 * and onCreate unpacks uuid and parameter from them. onCreateView renders any copy cached under
 * the uuid, and every onResume starts a JsonFetchTask whose object result arrives in
 * onObjectReceived. renderContent wraps the HTML in a template coloured from the style handler. It
 * loads the result as a string, or from a cached file when it holds a script tag. contentLoaded
 * records that a fetch has answered, which lets an empty cache fall back to a no-data page.
 */
package de.zalvelin.admin.j5vosn.htmlmodule;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.app.handler.WindowStyleHandler;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.FileCache;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows an HTML item: cached JSON is rendered first, then a remote fetch refreshes it through
 * onObjectReceived.
 */
public class HtmlModuleFragment extends Fragment implements DataCallback {

    private LinearLayout rootView;
    private ApptitanApplication application;
    private WebView webView;
    private String itemParameter;
    private JSONObject itemJson;
    private String itemUuid;
    private String title;

    /**
     * Becomes true on the first fetch answer and is never reset. Until then an empty cache renders
     * nothing and the loading indicator stays up.
     */
    private boolean contentLoaded;

    public static HtmlModuleFragment newInstance(String title, JSONObject itemJsonObject) {
        HtmlModuleFragment f = new HtmlModuleFragment();
        Bundle args = new Bundle();
        args.putString("fragTitle", title);
        // The JSON travels as a string inside the Bundle, so a null itemJsonObject throws here.
        args.putString("itemJsonObject", itemJsonObject.toString());

        f.setArguments(args);
        return f;
    }

    public HtmlModuleFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            String jsonData = getArguments().getString("itemJsonObject");
            try {
                // Malformed JSON is only logged, which leaves itemJson, itemUuid and itemParameter
                // null.
                itemJson = new JSONObject(jsonData);
                itemUuid = itemJson.optString("uuid");
                itemParameter = itemJson.optString("parameter");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            title = getArguments().getString("fragTitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_module_html, container, false);

        application = ApptitanApplication.getInstance();

        // The cache is read first, so a stored copy can show before the network answer that
        // onResume requests.
        loadContent();
        LoadingIndicator.show(application.getMainActivity());

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(title);

        // webView is assigned only by renderContent, so it stays null until the first render.
        if(webView != null)
            webView.onResume();

        // Each resume, including a return from the back stack, starts a new fetch with
        // ignoreTimestamp false.
        loadRemote(false);
    }

    @Override
    public void onPause(){
        super.onPause();

        if(webView != null){
            webView.onPause();
        }
    }

    private void renderContent(JSONObject dataContent) {

        String content = "";
        if(dataContent != null) {

            ApptitanImageView headerImageView = rootView.findViewById(R.id.html_module_header_image);

            // The header image comes from the meta of the argument JSON, not from dataContent, so
            // cache and remote renders show the same header.
            JSONObject meta = itemJson.optJSONObject("meta");
            if(meta != null && meta.optJSONObject("header_image") != null){
                String sourceUrl = meta.optJSONObject("header_image").optString("src");
                if(sourceUrl != null) {
                    headerImageView.setVisibility(View.VISIBLE);
                    headerImageView.loadImage(ImageLoader.getInstance(), sourceUrl, ImageScaleMode.SCALE_TO_WIDTH);
                }else{
                    headerImageView.setVisibility(View.GONE);
                }
            }else{
                headerImageView.setVisibility(View.GONE);
            }

            content = dataContent.optString("content");
        }

        // A null dataContent and an empty content field both end up showing the no-data string.
        if(!application.isNotEmpty(content))
            content = application.getResources().getString(R.string.html_no_data);

        webView = rootView.findViewById(R.id.html_module_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // From API 16 on, file URLs may not reach other files or origins; script pages are loaded
        // from a file URL below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }



        WindowStyleHandler handler = ApptitanApplication.getInstance().getStyleHandler();

        // The mask keeps the RGB bits and drops alpha, so 0xFF336699 becomes "#336699".
        String fontColorHex = String.format("#%06X", 0xFFFFFF & handler.getFontColor());
        String linkColorHex = String.format("#%06X", 0xFFFFFF & handler.getParsedHighlight());

        // Content is inserted before the colour placeholders are replaced, so any %%color%% or
        // %%linkcolor%% text inside the content is replaced too.
        String htmlResult = getHtmlTemplate().replace("%%content%%", content);
        htmlResult = htmlResult.replace("%%color%%", fontColorHex);

        htmlResult = htmlResult.replace("%%linkcolor%%", linkColorHex);


        // pages with scripts are written to a file and loaded from there
        if(htmlResult.contains("<script")){
            FileCache cache = FileCache.getInstance(application, getActivity());
            cache.save(itemUuid, "html", htmlResult.getBytes());

            File page = cache.getFile(itemUuid, "html");
            String url = page.getAbsolutePath();

            webView.loadUrl("file://"+url);
        }else{
            // Script-free pages are loaded straight from the string with a null base URL.
            webView.loadDataWithBaseURL(null, htmlResult, "text/html", "UTF-8", null);
        }
        webView.setWebChromeClient(new WebChromeClient());

        webView.setBackgroundColor(Color.TRANSPARENT);

        // Hides the indicator shown in onCreateView, whether this render came from the cache or a
        // fetch.
        LoadingIndicator.hide();
    }
    private void loadContent() {
        JsonFileReader reader = new JsonFileReader();

        JSONObject dataContent = reader.readObject(itemUuid);
        if(dataContent != null){
            renderContent(dataContent);
        }else if(contentLoaded) {
            renderContent(null);
        }
    }

    private void loadRemote(boolean ignoreTimestamp){
        JsonFetchTask fetchTask = new JsonFetchTask(application, itemUuid, ignoreTimestamp);
        fetchTask.callback = this;
        fetchTask.execute(itemParameter);
    }

    private String getHtmlTemplate(){
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\" /><meta name=\"viewport\" content=\"initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\" /><style type=\"text/css\">html, body {background: transparent;color: %%color%%;font-size: 14px;font-family: \"HelveticaNeue\", Arial;margin: 0;padding: 0;-webkit-text-size-adjust: none;overflow: hidden;}.alignright {float: right;}.alignleft {float: left;}#inner {padding: 5px;}img, iframe {max-width: 100%;height: auto;}iframe[src*=vimeo], iframe[src*=youtube] {display: block;margin: 0px auto;}a {color: %%linkcolor%%;text-decoration: underlined;}</style></head><body>%%content%%</body></html>";
    }

    /**
     * Only object payloads are used; arrays are ignored.
     */
    @Override
    public void onArrayReceived(JSONArray jsonArray) {

    }

    @Override
    public void onObjectReceived(JSONObject jsonObject) {
        contentLoaded = true;
        // A null object falls back to the cache. Because contentLoaded is now true, an empty cache
        // then yields the no-data page.
        if(jsonObject != null) {
            renderContent(jsonObject);
        }else{
            LoadingIndicator.hide();
            loadContent();
        }
    }
}
