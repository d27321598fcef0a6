/*
 * Scrolls the list so its first row after the header views is at the top; with one header that is
 * adapter position 1.
 */
package de.zalvelin.admin.j5vosn.previewscanner;

class ScrollPastHeaderRunnable implements Runnable {
    final ScanHandler handler;

    ScrollPastHeaderRunnable(ScanHandler instance) {
        handler = instance;
    }

    @Override
    public void run() {
        int headerPosition = handler.fragment.listView.getHeaderViewsCount();
        handler.fragment.listView.setSelection(headerPosition);
    }
}
