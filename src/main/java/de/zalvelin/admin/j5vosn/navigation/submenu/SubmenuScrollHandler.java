package de.zalvelin.admin.j5vosn.navigation.submenu;

import android.os.Handler;
import android.os.Message;

/**
 * The Scroll handler for the SubmenuFragment. Used for CONFIGURATION_CHANGED events.
 */
class SubmenuScrollHandler extends Handler {
    final SubmenuFragment fragment;

    SubmenuScrollHandler(SubmenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 1, sent on configuration change, starts a scroll; any other message is
        // ignored.
        if (msg.what == 1)
            this.fragment.recyclerView.post(new HandlerScrollRunnable(this));
    }
}
