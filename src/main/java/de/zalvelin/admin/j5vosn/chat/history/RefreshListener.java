package de.zalvelin.admin.j5vosn.chat.history;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A swipe-to-refresh gesture reruns loadMessages, which shows the cache again and queues a new
 * network request.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ChatHistoryFragment fragment;

    RefreshListener(ChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadMessages();
    }

}
