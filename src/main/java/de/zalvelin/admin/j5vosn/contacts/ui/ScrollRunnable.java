package de.zalvelin.admin.j5vosn.contacts.ui;

/** {@link ScrollRunnable} moves the list to the first entry after the header image, if there is one.*/
class ScrollRunnable implements Runnable {

    final ScrollHandler handler;

    ScrollRunnable(ScrollHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.fragment.layoutManager != null) {
            // Index 1 skips the header row when a header image exists. Otherwise the list scrolls
            // to index 0.
            int headerOffset = handler.fragment.hasHeaderImage ? 1 : 0;
            handler.fragment.layoutManager.scrollToPosition(headerOffset);
        }
    }
}
