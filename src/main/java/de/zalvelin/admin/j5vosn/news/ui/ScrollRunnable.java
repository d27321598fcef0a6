/*
 * Posted after each adapter binding to scroll to the first news row, skipping the header at
 * position 0 when there is one.
 */
package de.zalvelin.admin.j5vosn.news.ui;

class ScrollRunnable implements Runnable {

    final NewsListFragment fragment;

    ScrollRunnable(NewsListFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        if (fragment.layoutManager != null) {
            int pos = (fragment.hasHeader) ? 1 : 0;
            fragment.layoutManager.scrollToPosition(pos);
        }
    }

}
