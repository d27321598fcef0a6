/*
 * Runs on the list after a configuration change. If a layout manager exists, it scrolls to the
 * first tweet: index 1 when a header image takes index 0, otherwise index 0.
 */
package de.zalvelin.admin.app.module.twitter.fragment;

class DelayedScrollRunnable implements Runnable {

    final ScrollHandler handler;

    DelayedScrollRunnable(ScrollHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.fragment.layoutManager != null) {
            int scrollIndex = handler.fragment.hasHeaderImage ? 1 : 0;
            handler.fragment.layoutManager.scrollToPosition(scrollIndex);
        }
    }
}
