/*
 * Receives delayed message 1 from the fragment after a configuration change and posts a scroll
 * past the list header to the list view.
 */
package de.zalvelin.admin.j5vosn.previewscanner;

import android.os.Handler;
import android.os.Message;

class ScanHandler extends Handler {
    final PreviewScanFragment fragment;

    ScanHandler(PreviewScanFragment instance) {
        fragment = instance;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 1) {
            fragment.listView.post(new ScrollPastHeaderRunnable(this));
        }

    }
}
