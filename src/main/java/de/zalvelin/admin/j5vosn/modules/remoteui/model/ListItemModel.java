/*
 * Wraps one list entry's JSON, copying title, description and the detail object at construction.
 * The getters turn XML entities in the texts back into characters. A missing title stays null, and
 * a missing description reads as an empty string.
 */
package de.zalvelin.admin.j5vosn.modules.remoteui.model;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

public class ListItemModel {

    private String title;

    private String description;

    private JSONObject detail;

    public ListItemModel(JSONObject item) {

        title = item.optString("title", null);
        description = item.optString("description");
        detail = item.optJSONObject("detail");

    }

    public String getTitle() {
        return StringEscapeUtils.unescapeXml(title);
    }

    public String getDescription() {
        return StringEscapeUtils.unescapeXml(description);
    }

    public JSONObject getDetail() {
        return detail;
    }
}
