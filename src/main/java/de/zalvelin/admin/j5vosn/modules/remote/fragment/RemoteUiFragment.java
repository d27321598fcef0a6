package de.zalvelin.admin.j5vosn.modules.remote.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Request;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.MessageType;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.app.enums.WidgetType;
import de.zalvelin.admin.j5vosn.modules.remoteui.views.ModuleViewFactory;
import de.zalvelin.admin.app.handler.JsonFileReader;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;
import de.zalvelin.admin.j5vosn.utils.DataCallback;
import de.zalvelin.admin.j5vosn.utils.JsonFetchTask;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteUiFragment extends Fragment implements DataCallback {

    private String cacheKey;

    /**
     * The view where this fragment is present.
     */
    private LinearLayout rootLayout;

    /**
     * The json data provided by the remote resource.
     */
    JSONObject moduleJson;

    /**
     * The view that holds list components.
     */
    LinearLayout listLayout;

    /**
     * The view that will correspond to a scrollable layout.
     */
    LinearLayout scrollableLayout;

    /**
     * Allows to create components views.
     */
    private ModuleViewFactory componentFactory;

    /**
     * The fragment title.
     */
    String title;

    private int sourceType;
    private int createdFrom;

    /**
     * Contains data about the current item being shown.
     */
    private JSONObject itemJson;
    private String url;

    private ApptitanApplication application;
    private JsonFetchTask loadTask;
    private boolean loadRequested;

    /**
     * Creates a new fragment instance.
     *
     * @param fragTitle   the fragment title;
     * @param jsonObject  the json object with the backend data;
     * @param url         the service url;
     * @param sourceType  0 to load the content from the cache or the url, otherwise the given json object is shown;
     * @param createdFrom 0 when the uuid and url are taken from the json object.
     * @return the fragment created.
     */
    public static RemoteUiFragment newInstance(String fragTitle, JSONObject jsonObject, String url, int sourceType, int createdFrom) {
        RemoteUiFragment remoteUiFragment = new RemoteUiFragment();
        Bundle args = new Bundle();
        args.putString("fragTitle", fragTitle);
        // A null object is stored as the text "null", which JSONObject cannot parse, so the item
        // json stays unset when the arguments are read.
        args.putString("itemJsonObject", jsonObject != null ? jsonObject.toString() : "null");
        args.putString("url", url);
        args.putInt("sourceType", sourceType);
        args.putInt("createdFrom", createdFrom);
        remoteUiFragment.setArguments(args);
        return remoteUiFragment;
    }

    // Reads the arguments set by newInstance.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            sourceType = getArguments().getInt("sourceType");
            createdFrom = getArguments().getInt("createdFrom");
            title = getArguments().getString("fragTitle");
            url = getArguments().getString("url");
            String jsonString = getArguments().getString("itemJsonObject");
            try {
                itemJson = new JSONObject(jsonString);
                moduleJson = itemJson;
            } catch (JSONException e) {
                // No item was given; the json stays unset.
            }
        }

        // This call is kept right after the arguments are read, before the view is created.
        setRetainInstance(true);
    }

    // Creates the layout and starts loading the content.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (LinearLayout) inflater.inflate(de.zalvelin.admin.j5vosn.R.layout.fragment_module_remote, container, false);
        application = ApptitanApplication.getInstance();
        componentFactory = new ModuleViewFactory(this);
        bindViews();
        loadContent();
        return rootLayout;
    }

    // Shows the fragment title.
    @Override
    public void onResume() {
        super.onResume();
        final MainActivity activity = (MainActivity) getActivity();
        activity.getSupportActionBar().setTitle(title);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Stops a running load.
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Binds views references.
     */
    private void bindViews() {
        scrollableLayout = rootLayout.findViewById(de.zalvelin.admin.j5vosn.R.id.remote_module_linearlayout_scrollable);
        listLayout = rootLayout.findViewById(de.zalvelin.admin.j5vosn.R.id.remote_module_linearlayout_forlist);
    }

    /**
     * Loads the content for this fragment.
     */
    private void loadContent() {
        JsonFileReader jsonFileReader = new JsonFileReader();
        if (sourceType == 0) {
            if (createdFrom == 0) {
                // With createdFrom 0 the item json must be set; the cache key and the url both
                // come from it, and either may turn out null.
                cacheKey = itemJson.optString("uuid", null);
                url = itemJson.optString("parameter", null);
            } else {
                // Without an item json the cache key is derived from the url hash, so equal urls
                // share one cache entry.
                cacheKey = url.hashCode() + "";
            }
            JSONObject jsonObject = jsonFileReader.readObject(cacheKey);
            if (jsonObject != null) {
                moduleJson = jsonObject;
                // A cached copy is shown at once, and no network request is made.
                new LoadItemsTask(this).execute(new String[]{""});
            } else if (!loadRequested) {
                // Inside this branch sourceType is always 0, so this test always passes.
                if (sourceType != 1 || createdFrom != 1) {
                    fetchRemote(false);
                    loadRequested = true;
                }
                // Show loading indicator.
                LoadingIndicator.show(this.getActivity());
            } else if (sourceType != 1 || createdFrom != 1) {
                // A second miss after a failed fetch only logs the url; no retry is made.
                Log.d("RemoteUiFragment", "URL: " + url);
            }
        } else {
            new LoadItemsTask(this).execute(new String[]{""});
        }
    }

    /**
     * Parses a json object containing the items data.
     *
     * @param items the json array containing the items.
     * @return a list with the items parsed.
     */
    ArrayList parseItems(JSONArray items) {
        ArrayList itemViews = new ArrayList();
        for (int i = 0; i < items.length(); i++) {
            JSONObject itemJsonObject;
            try {
                itemJsonObject = items.getJSONObject(i);
                // Entries with a missing or unknown type give null and are skipped, and an entry
                // that fails to parse is logged and skipped, so one bad item does not drop the
                // rest.
                WidgetType widgetType = WidgetType.fromString(itemJsonObject.optString("type"));

                if (widgetType == null) {
                    continue;
                }

                switch (widgetType) {
                    case LIST:
                        itemViews.add(componentFactory.buildListView(itemJsonObject));
                        break;

                    case SEPARATOR:
                        itemViews.add(componentFactory.buildListItem(itemJsonObject));
                        break;

                    case LABEL:
                        itemViews.add(componentFactory.buildTextView(itemJsonObject));
                        break;

                    case IMAGE:
                        itemViews.add(componentFactory.buildImageView(itemJsonObject));
                        break;

                    case BUTTON:
                        itemViews.add(componentFactory.buildButton(itemJsonObject));
                        break;

                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return itemViews;
    }

    /**
     * Called when an item on the list is pressed.
     * Tries to create and launch a new fragment with the data provided by the remote resource.
     *
     * @param clickedItemJsonObject the json object corresponding to the item being clicked.
     */
    public void openItemAction(JSONObject clickedItemJsonObject) {
        String itemType = clickedItemJsonObject.optString("type", null);
        RemoteUiFragment remoteUiFragment = null;

        // An "ajax" item opens its url in a new fragment with sourceType 0; any other item is
        // shown directly from its own json with sourceType 1.
        if (itemType != null && itemType.equals("ajax")) {
            String url = clickedItemJsonObject.optString("url");
            remoteUiFragment = RemoteUiFragment.newInstance(title, null, url, 0, 1);
        } else {
            remoteUiFragment = RemoteUiFragment.newInstance(title, clickedItemJsonObject, null, 1, 1);
        }

        if (remoteUiFragment != null) {
            final MainActivity activity = (MainActivity) getActivity();
            activity.switchFragment(remoteUiFragment, TransactionType.REPLACE_WITH_BACKSTACK);
        }
    }

    /**
     * Called when an action defined should be performed.
     */
    void handleActions(JSONArray jsonArray) {
        for (int x = 0; x < jsonArray.length(); x++) {
            try {
                JSONObject current = jsonArray.getJSONObject(x);
                MessageType messageType = MessageType.fromString(current.optString("type"));
                JSONObject config = current.optJSONObject("config");

                // An unknown or missing type makes messageType null, and the action is skipped.
                if (messageType == null) {
                    continue;
                }
                switch (messageType) {
                    case REQUEST:
                        // Send a request.
                        sendRequest(config);
                        break;
                    case PUSH_TAGS_REGISTER:
                        updatePushTags(config, 0);
                        Log.d("RemoteUiFragment", " register");
                        break;
                    case PUSH_TAGS_UNREGISTER:
                        Log.d("RemoteUiFragment", " unregister");
                        updatePushTags(config, 1);
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Performs a request.
     * There are 2 types of request. GET and POST.
     *
     * @param data contains the needed info for the request.
     */
    private void sendRequest(JSONObject data) {
        if (data != null) {
            String url = data.optString("url");
            JSONObject jsonObject = data.optJSONObject("parameter");

            int method;
            if (jsonObject != null) {
                // A "parameter" object makes the request a POST with those values as form fields;
                // without one it is a GET.
                method = Request.Method.POST;
            } else {
                method = Request.Method.GET;
            }

            // Build the request and hand it to the application's queue.
            ParamsRequest request = new ParamsRequest(this, method, url, new ResponseLogListener(this), new ErrorLogListener(this), jsonObject);

            application.getAppContext().getDispatcher().add(request);
        }
    }

    /**
     * Updates the push tags. Flag 0 is for registering, any other is for un registering.
     */
    void updatePushTags(JSONObject config, int flag) {
        // The config and its "tags" array must both be present, or this throws a
        // NullPointerException.
        JSONArray tags = config.optJSONArray("tags");
        for (int x = 0; x < tags.length(); x++) {
            if (flag == 0) {
                application.getPushTagManager().addTag(tags.optString(x));
            } else {
                application.getPushTagManager().removeTag(tags.optString(x));
            }
        }
    }

    /**
     * Loads the content for this fragment from a remote source.
     */
    private void fetchRemote(boolean forceDownload) {
        // The task is kept so that it can be cancelled when the fragment is paused.
        loadTask = new JsonFetchTask(application, cacheKey, forceDownload);
        loadTask.callback = this;
        loadTask.execute(new String[]{url});
    }

    @Override
    public void onObjectReceived(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Hide loading indicator.
            LoadingIndicator.hide();
            moduleJson = jsonObject;
            new LoadItemsTask(this).execute(new String[]{""});
        } else {
            final ApptitanTextView errorView = new ApptitanTextView(getActivity());
            errorView.setString(getActivity().getResources().getString(de.zalvelin.admin.j5vosn.R.string.apptitan_empty_view_title));
            rootLayout.addView(errorView);

            // Hide loading indicator.
            LoadingIndicator.hide();

            // After a failed load this runs again; since loadRequested is now set, no second fetch
            // starts and the error text stays in view.
            loadContent();
        }
    }

    @Override
    public void onArrayReceived(JSONArray jsonArray) {

    }
}
