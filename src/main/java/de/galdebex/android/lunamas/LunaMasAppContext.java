/*
 * Bundles one app's protocol config, a RequestDispatcher bound to this context and string
 * properties stored in private shared preferences named "lunamas." plus the app token. Contexts
 * with different tokens therefore keep separate properties. Lists are stored as JSON array text
 * and read back element by element, with the caller's default standing in for missing or
 * unreadable values.
 */
package de.galdebex.android.lunamas;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Context of one LunaMAS app: its config, its request dispatcher and its properties, which are
 * kept in shared preferences named after the app token.
 */
public class LunaMasAppContext extends ContextWrapper {

    private Application application;
    private ProtocolConfig config;
    private SharedPreferences properties;
    private RequestDispatcher dispatcher;

    public LunaMasAppContext(Application application, ProtocolConfig config) {
        super(application);
        this.application = application;
        this.config = config;
        this.properties = application.getSharedPreferences("lunamas." + config.getToken(), MODE_PRIVATE);
        // Created last, because the dispatcher reads this context's config and properties when it
        // builds request headers.
        this.dispatcher = new RequestDispatcher(this);
    }

    public ProtocolConfig getConfig() {
        return config;
    }

    public Application getApplication() {
        return application;
    }

    public RequestDispatcher getDispatcher() {
        return dispatcher;
    }

    public String getProperty(String key) {
        return properties.getString(key, null);
    }

    public void setProperty(String key, String value) {
        // commit writes synchronously, so the next getProperty, for example the dispatcher reading
        // "lastupdate", sees the new value.
        properties.edit().putString(key, value).commit();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public List<String> getPropertyList(String key) {
        return getPropertyList(key, null);
    }

    public List<String> getPropertyList(String key, List<String> defaultList) {
        String stored = getProperty(key);
        if (stored == null) {
            // A missing key returns the caller's default unchanged, which may be null.
            return defaultList;
        }
        List<String> list = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                // getString turns non-string elements into text, so [1,true] reads back as "1" and
                // "true".
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Text that is not a JSON array also yields the default, so a damaged value behaves
            // like a missing one.
            return defaultList;
        }
        return list;
    }

    /**
     * Stored as a JSON array string.
     */
    public void setPropertyList(String key, List<String> list) {
        setProperty(key, new JSONArray(list).toString());
    }
}
