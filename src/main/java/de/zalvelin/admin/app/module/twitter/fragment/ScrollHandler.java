/*
 * Receives the delayed message sent on configuration changes. For what equal to 1, it posts a
 * DelayedScrollRunnable to the list so the scroll waits for layout.
 */
package de.zalvelin.admin.app.module.twitter.fragment;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

    final TwitterFragment fragment;

    ScrollHandler(TwitterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            fragment.recyclerView.post(new DelayedScrollRunnable(this));
        }
    }
}
