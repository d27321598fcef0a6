/*
 * Holds the arguments of an encrypted multipart upload and starts it: send creates a new
 * CryptedFileUploadTask with them and executes it, so the encryption and HTTP work run off the
 * calling thread and the listeners are called back once the task finishes.
 */
package de.galdebex.android.lunamas.request;

import com.android.volley.Response;

import de.galdebex.android.lunamas.LunaMasAppContext;

import java.util.Map;

import org.json.JSONObject;

public class CryptedFileRequestSender {

    private LunaMasAppContext settings;
    private Response.ErrorListener errorListener;
    private Response.Listener listener;
    private JSONObject body;
    private Map files;
    private String url;


    public CryptedFileRequestSender(String url, JSONObject body,
                                Response.ErrorListener errorListener, Response.Listener listener, LunaMasAppContext settings, Map files) {
        this.settings = settings;
        this.errorListener = errorListener;
        this.listener = listener;
        this.body = body;
        this.files = files;
        this.url = url;
    }

    public void send() {
        CryptedFileUploadTask sender = new CryptedFileUploadTask(this, url, body, errorListener, listener, settings, files);
        sender.execute(new Void[0]);

    }

}
