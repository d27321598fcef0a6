/*
 * Read-only wrapper around a publication's JSON object. Each getter reads one key with the opt
 * methods, so a missing string key gives an empty string and a missing object gives null.
 */
package de.zalvelin.admin.j5vosn.publication;

import org.json.JSONObject;

public class Publication {
    
    private JSONObject json;
    
    public Publication(JSONObject json) {
        this.json = json;
    }
    
    public JSONObject getJson() {
        return this.json;
    }
    
    
    public String getTitle() {
        return json.optString("title");
    }
      
    
    public JSONObject getPubDate() {
        return json.optJSONObject("pub_date");
    }
    
    
    public String getUuid() {
        return json.optString("uuid");
    }
    
    
    public String getDescription() {
        return json.optString("description");
    }
    
    
    /**
     * Returns string_id from the nested file object, or null when there is no file object; a file
     * object without string_id gives an empty string.
     */
    public String getFileId() {
        JSONObject file = json.optJSONObject("file");
        
        if (file != null) {
            return file.optString("string_id");
        }
        else {
            return null;
        }
    }
    
}
