/*
 * Holds one form field: its JSON definition plus what the user entered as a value, a file and a
 * checked flag. Label and type are read from the JSON on first use and then kept, so a setter
 * called before or after that read wins. Name and required are read from the JSON on each call.
 * The no-argument constructor leaves the JSON null for rows built in code.
 */
package de.zalvelin.admin.j5vosn.form.field;

import java.io.File;

import org.json.JSONObject;

public class FormField{

    private JSONObject json;
    private String label;
    private String type;
    /**
     * Starts as an empty string rather than null, so callers can call equals on it directly.
     */
    private String value = "";
    private File file = null;
    private boolean checked = false;

    public FormField(){

    }

    public FormField(JSONObject json){
        this.json = json;
    }

    public String getLabel(){
        if(this.label == null) {
            // optString yields "" when the key is missing. That value is also stored, so later
            // calls never read the JSON again.
            this.label = this.json.optString("label");
        }
        return this.label;
    }

    public void setLabel(String label){
        this.label = label;
    }

    public String getName(){
        return this.json.optString("name");
    }

    public String getType(){
        if(this.type == null) {
            // A field without JSON is the empty row of a form without fields.
            this.type = this.json != null ? this.json.optString("type") : "empty";
        }
        return this.type;
    }

    public void setType(String type) {this.type = type;}

    public boolean isRequired() {
        return this.json.optBoolean("required");
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean b) {
        this.checked = b;
    }
}
