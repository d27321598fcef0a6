/*
 * AsyncTask that encrypts the JSON body, sends it with the given files as a multipart POST and
 * reports the parsed JSON reply. doInBackground runs upload on a background thread; AsyncTask then
 * calls onPostExecute on the main thread, which routes the result through deliverResult to exactly
 * one of the two listeners. A null result marks any failure, so encryption errors, send errors and
 * unparseable replies all reach the error listener as a ParseError.
 */
package de.galdebex.android.lunamas.request;

import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.Response;

import de.galdebex.android.lunamas.LunaMasAppContext;
import de.galdebex.android.lunamas.response.JsonResponse;
import de.galdebex.android.lunamas.util.CryptUtil;
import de.galdebex.android.lunamas.request.multipart.FormPart;
import de.galdebex.android.lunamas.request.multipart.MultipartSender;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class CryptedFileUploadTask extends AsyncTask {

    private LunaMasAppContext settings;
    private Response.ErrorListener errorListener;
    private Response.Listener listener;
    private JSONObject body;
    private Map files;
    private String url;

    final CryptedFileRequestSender owner;

    public CryptedFileUploadTask(CryptedFileRequestSender owner, String url, JSONObject body,
                                 Response.ErrorListener errorListener, Response.Listener listener, LunaMasAppContext settings, Map files) {
        this.owner = owner;
        this.settings = settings;
        this.errorListener = errorListener;
        this.listener = listener;
        this.body = body;
        this.files = files;
        this.url = url;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // CryptedFileRequestSender calls execute with a Void array, which is why this cast holds.
        return upload((Void[]) params);
    }

    /**
     * Blocking upload, intended to run in the background; null when encrypting or uploading fails.
     */
    protected JsonResponse upload(Void... params) {

        // Fallback reply object; the parsed reply replaces it when the send succeeds.
        JSONObject res = new JSONObject();

        List formParts = new ArrayList();
        // A failed encryption gives no response, as a failed upload does.
        byte[] crypted = CryptUtil.encrypt(settings.getConfig().getSecret(), body.toString());
        if (crypted == null) {
            return null;
        }
        String data = Base64.encodeToString(crypted, android.util.Base64.DEFAULT);
        formParts.add(new FormPart("data", data)); //data is the crypted json data

        // Each map key becomes a part name and its value must be a File; the file parts follow the
        // data part in the map's iteration order.
        for (Object entry : files.entrySet()) {
            String name = (String)((Map.Entry) entry).getKey();
            File f = (File)((Map.Entry) entry).getValue();
            formParts.add(new FormPart(name, f));
        }

        try {
            // The app token comes from the body's appheader object; if either key is missing, the
            // JSONException is caught below and the task yields null, as does a reply that is not
            // a JSON object.
            String jsonString = new MultipartSender(formParts).send(url, settings, body.getJSONObject("appheader").getString("apptoken"));
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject != null) {
                res = jsonObject;
            }
        } catch (Exception e) {
            Log.e("CryptedJsonFileRequest", "sendPostRequest", e);
            return null;
        }
        return new JsonResponse(res);
    }


    /**
     * Passes the upload result to the listeners on the main thread.
     */
    protected void deliverResult(JsonResponse response) {
        super.onPostExecute(response);
        // The error listener fires when the upload gave no response.
        if (response == null){
            errorListener.onErrorResponse(new ParseError());
        } else {
            listener.onResponse(response);
        }
    }

    @Override
    protected void onPostExecute(Object response) {
        deliverResult((JsonResponse)response);
    }


}
