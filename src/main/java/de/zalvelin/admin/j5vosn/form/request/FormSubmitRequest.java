/*
 * Builds the request body for submitting a filled form to a fixed endpoint. The constructor walks
 * the field list once, skipping the submit row. Media files go into a files map, while every other
 * field goes into a "data" object next to the form id and the compression flag. The getters hand
 * back what the constructor built, and the result callbacks only log.
 */
package de.zalvelin.admin.j5vosn.form.request;

import android.content.Context;
import android.util.Log;

import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;
import de.galdebex.android.lunamas.request.FileRequest;
import de.zalvelin.admin.j5vosn.form.field.FormField;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FormSubmitRequest extends FileRequest {

    /**
     * Keyed by field name and holding File values, for media fields that have a file set.
     */
    private HashMap files = new HashMap();
    private HashMap parameters;
    private JSONObject body;
    private String url = "/api/v1.0/mobile/appadmin/form/Submit.json";
    private Context context;

    public FormSubmitRequest(ArrayList list, Context context, String uuid, boolean compression){
        this.context = context;

        JSONObject body = new JSONObject();
        JSONObject data = new JSONObject();

        this.parameters = new HashMap();

        try {
            body.put("id", uuid);
            body.put("attachmentCompression", compression);

            for (Object item: list){
                FormField field = (FormField) item;

                if(!field.getType().equals("submit")){
                    String name = null;

                    // getName yields "" when the JSON has no name, so the lowercased label is used
                    // instead. For example, label "Email" becomes key "email".
                    if(field.getName() != null && !field.getName().equals("")) {
                        name = field.getName();
                    } else {
                        name = field.getLabel().toLowerCase();
                    }

                    if(field.getType().equals("media")){
                        // A media field without a file is left out entirely.
                        if(field.getFile() != null) files.put(name, field.getFile());
                    } else if(field.getType().equals("checkbox")){
                        // The string value is turned into a JSON boolean. Any other value,
                        // including the default "", leaves the key out. The checked flag is not
                        // consulted.
                        if(field.getValue().equals("true")){
                            data.put(name, true);
                        }else if(field.getValue().equals("false")) {
                            data.put(name, false);
                        }

                    } else{
                        // put replaces an existing key, so when two fields share a name the later
                        // one wins.
                        data.put(name, field.getValue());
                    }
                }
            }

            body.put("data", data);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.body = body;
    }

    @Override
    public JSONObject getPayload() {
        return this.body;
    }

    @Override
    public String getEndpoint() {
        return this.url;
    }

    @Override
    public HashMap getFiles() {
        if(files == null) files = new HashMap();
        return files;
    }

    @Override
    public void onSuccess(SuccessResult successResult) {
        Log.d("FormSubmitRequest", "Success");
    }

    @Override
    public void onFail(FailResult failResult) {
        Log.d("FormSubmitRequest", "response: " + failResult.getMessage());
    }

    @Override
    public void onError(NetworkErrorResult networkErrorResult) {
        Log.d("FormSubmitRequest", "response: " + networkErrorResult.getJson());
    }
}
