/*
 * Scrolls the scan list to the first row after the header views; setupContent posts it so it runs
 * after layout.
 */
package de.zalvelin.admin.j5vosn.contenttype;

class ScrollToHeaderRunnable implements Runnable {

    final ScanFragment fragment;

    ScrollToHeaderRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.smoothScrollToPosition(fragment.listView.getHeaderViewsCount());
    }
}
