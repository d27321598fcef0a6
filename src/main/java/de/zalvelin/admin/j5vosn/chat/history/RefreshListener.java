package de.zalvelin.admin.j5vosn.chat.history;

import android.support.v4.widget.by;

/**
 * Pull-to-refresh reloads both the cache and the network.
 */
class RefreshListener implements by {

    final ChatHistoryFragment fragment;

    RefreshListener(ChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        this.fragment.loadMessages();
    }

}
