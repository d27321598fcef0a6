/*
 * Turns message 1, sent after a configuration change, into a ScrollRunnable posted on the
 * fragment's list.
 */
package de.zalvelin.admin.j5vosn.contacts.ui;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

    final ContactListFragment fragment;

    ScrollHandler(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            fragment.recyclerView.post(new ScrollRunnable(this));
        }
    }
}
