package de.zalvelin.admin.j5vosn.utils;

import de.zalvelin.admin.app.enums.ModuleType;

import org.json.JSONObject;

/**
 * Checks the app config and its module entries before they are used.
 */
public class JsonValidator {

    /**
     * A module is valid when its type is known and it has a uuid.
     */
    public boolean validateItem(JSONObject moduleJson, ModuleType type) {
        // With "" as the default, a missing uuid and an empty uuid both fail.
        return moduleJson != null && type != null && !moduleJson.optString("uuid", "").equals("");
    }

    /**
     * A config needs a "styles" object and a "tabs" array.
     */
    public boolean hasStylesAndTabs(JSONObject config) {
        // The opt calls return null for a missing key or a value of another type, so a "tabs"
        // object fails as well.
        return config != null && config.optJSONObject("styles") != null && config.optJSONArray("tabs") != null;
    }
}
