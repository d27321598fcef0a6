/*
 * Handles message 1 by posting ScrollToEndTask on the fragment's RecyclerView; other message codes
 * are ignored.
 */
package de.zalvelin.admin.j5vosn.chat.history;

import android.os.Handler;
import android.os.Message;

class ChatHistoryHandler extends Handler {

    final ChatHistoryFragment fragment;

    ChatHistoryHandler(ChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                this.fragment.recyclerView.post(new ScrollToEndTask(this));

            default:
        }
    }

}
