/*
 * Handles message 1, which NewsListFragment sends after a configuration change, by posting a
 * HandlerScrollRunnable to the fragment's recycler view.
 */
package de.zalvelin.admin.j5vosn.news.ui;

import android.os.Handler;
import android.os.Message;

class NewsHandler extends Handler {

    final NewsListFragment fragment;

    NewsHandler(NewsListFragment f) {
        super();
        this.fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what==1) {
            fragment.recyclerView.post(new HandlerScrollRunnable(this));
        }
    }

}
