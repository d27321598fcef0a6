/*
 * Scrolls the news list to its first news row: position 1 when a header occupies position 0,
 * otherwise 0.
 */
package de.zalvelin.admin.j5vosn.news.ui;

class HandlerScrollRunnable implements Runnable {

    final NewsHandler handler;

    HandlerScrollRunnable(NewsHandler h) {
        this.handler = h;
    }

    @Override
    public void run() {
        if (handler.fragment.layoutManager != null) {
            int pos = (handler.fragment.hasHeader) ? 1 : 0;
            handler.fragment.layoutManager.scrollToPosition(pos);
        }
    }

}
