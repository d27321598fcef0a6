/*
 * Receives the delayed SCROLL message sent after a configuration change and posts a ScrollRunnable
 * to the list view. Other message codes are ignored.
 */
package de.zalvelin.admin.j5vosn.audio.fragment;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final AudioListFragment fragment;

    ScrollHandler(AudioListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override public void handleMessage(Message msg) {
        if (msg.what == AudioListFragment.SCROLL) {
            fragment.recyclerView.post(new ScrollRunnable(this));
        }
    }
}
