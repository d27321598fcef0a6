/*
 * Wraps one article's JSON together with its position index. The getters read the JSON on each
 * call and return null when a key is missing. getCategoryTitle returns "general_category" when
 * there is no category object, but null when the category has no title.
 */
package de.zalvelin.admin.j5vosn.news;

import org.json.JSONObject;

public class Article {

    private JSONObject json;
    private int index = 0;

    public Article(JSONObject json, int index){
        this.json = json;
        this.index = index;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getIndex() {
        return this.index;
    }

    public String getTitle(){
        return this.json.optString("title", null);
    }

    public String getDescription(){
        return this.json.optString("description", null);
    }

    public String getLink(){
        return this.json.optString("link", null);
    }

    public String getCategoryTitle() {
        JSONObject json = this.json.optJSONObject("category");
        // The "general_category" fallback applies only to a missing or non-object category, not to
        // a category without a title.
        if(json == null) return "general_category";
        return json.optString("title", null);
    }

}
