/*
 * Posted after each new adapter is set, so it runs once the list is laid out and scrolls past any
 * header image to the first tweet.
 */
package de.zalvelin.admin.app.module.twitter.fragment;

class InitialScrollRunnable implements Runnable {

    final TwitterFragment fragment;

    InitialScrollRunnable(TwitterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.layoutManager != null) {
            int scrollIndex = fragment.hasHeaderImage ? 1 : 0;
            fragment.layoutManager.scrollToPosition(scrollIndex);
        }
    }
}
