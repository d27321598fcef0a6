package de.zalvelin.admin.j5vosn.chat.history;

import android.content.Context;

import de.zalvelin.admin.j5vosn.chat.request.GetMessagesRequest;
import de.galdebex.android.lunamas.util.FileCache;
import de.galdebex.android.lunamas.response.FailResult;
import de.galdebex.android.lunamas.response.NetworkErrorResult;
import de.galdebex.android.lunamas.response.SuccessResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request for the messages of one uuid, whose results are sent back to the fragment. A success
 * holding a "messages" array is saved to the file cache under the uuid, shown, and marks
 * messagesLoaded. A response without that array changes neither the list nor the cache. A failure
 * or network error shows the empty placeholder, which also hides the loading indicator and stops
 * the refresh spinner.
 */
class HistoryLoadCallback extends GetMessagesRequest {

    final ChatHistoryFragment fragment;

    HistoryLoadCallback(ChatHistoryFragment fragment, Context context, String uuid) {
        super(context, uuid);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SuccessResult success) {
        JSONObject json = success.getJson();

        if (json != null) {
            JSONArray messagesJson = json.optJSONArray("messages");

            if (messagesJson != null) {
                FileCache.getInstance(fragment.app, this.fragment.getActivity()).save(this.fragment.uuid, "json", messagesJson.toString().getBytes());
                this.fragment.showMessages(messagesJson);
                // The flag is set after showMessages, so this call's own display is not affected
                // by it.
                fragment.messagesLoaded = true;
            }
        }
    }

    @Override
    public void onFail(FailResult fail) {
        this.fragment.showMessages(null);
    }

    @Override
    public void onError(NetworkErrorResult networkError) {
        this.fragment.showMessages(null);
    }
}
