package de.zalvelin.admin.j5vosn.modules.remote.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorLogListener implements Response.ErrorListener {

    final RemoteUiFragment owner;

    ErrorLogListener(RemoteUiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The message may be null, which Log does not accept.
        Log.d("Error: ", String.valueOf(error.getMessage()));
    }
}
