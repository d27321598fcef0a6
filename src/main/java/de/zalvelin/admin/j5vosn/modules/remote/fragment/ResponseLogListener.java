/*
 * Volley success listener that casts each response to String and logs it at debug level.
 */
package de.zalvelin.admin.j5vosn.modules.remote.fragment;

import android.util.Log;

import com.android.volley.Response;

class ResponseLogListener implements Response.Listener {

    final RemoteUiFragment owner;

    ResponseLogListener(RemoteUiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        logResponse((String) response);
    }

    /**
     * Log the response.
     *
     * @param response the response string;
     */
    public void logResponse(String response) {
        // The first argument is Log's tag, so the response is logged unformatted.
        Log.d("Response:%n %s", response);
    }
}
