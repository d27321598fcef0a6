/*
 * Loads the app configuration JSON, either from the cached "config" file or from an object passed
 * in. It checks that the JSON has styles and tabs, then keeps the styles, navigation and tabs
 * sections for the getters. The getters return null until load has run, and also after a failed
 * file read.
 */
package de.zalvelin.admin.app.handler;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.utils.JsonValidator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppConfig {
    private JSONObject config;
    private JSONObject styles;
    private JSONArray tabs;
    private JSONObject navigation;
    private boolean valid;


    public boolean load(JSONObject importedConfig) {
        // Reset first, so a failed or invalid load never leaves an earlier true value behind.
        this.valid = false;
        if (importedConfig == null) {
            JsonFileReader fileReader = new JsonFileReader();
            // While sync is stopped the file is not read, so config keeps whatever an earlier load
            // set (null the first time) and the check below decides.
            if (!ApptitanApplication.getInstance().getSyncState().isStopped()) {
                this.config = fileReader.readObject("config");
            }
            if (this.config == null) {
                // With no config, the dispatcher's lastupdate parameter is set back to a fixed
                // early time and load reports failure.
                ApptitanApplication.getInstance().getAppContext().getDispatcher().setParameter("lastupdate", "2000-01-01 01:00:00");
                return false;
            }
        } else {
            this.config = importedConfig;
        }
        JsonValidator validator = new JsonValidator();
        this.valid = validator.hasStylesAndTabs(this.config);
        this.styles = this.config.optJSONObject("styles");
        // Navigation is read only when validation passed; styles and tabs are read either way and
        // may be null.
        this.navigation = this.valid ? styles.optJSONObject("navigation") : null;
        this.tabs = config.optJSONArray("tabs");
        return this.valid;
    }

    public JSONObject getStyles(){ return styles; }

    public JSONObject getNavigation() { return navigation; }

    public JSONArray getTabs() { return tabs; }

    public boolean isValid() { return valid; }
}
