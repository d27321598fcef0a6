/*
 * Waits for the delayed message that onConfigurationChanged sends and, when its what value is 1,
 * posts FaqListLayoutRunnable to the list.
 */
package de.zalvelin.admin.j5vosn.faq.ui;

import android.os.Handler;
import android.os.Message;

class FaqListHandler extends Handler {
    final FaqListFragment listFragment;

    FaqListHandler(FaqListFragment faqListFragment) {
        listFragment = faqListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            listFragment.listView.post(new FaqListLayoutRunnable(this));
        }
    }
}
