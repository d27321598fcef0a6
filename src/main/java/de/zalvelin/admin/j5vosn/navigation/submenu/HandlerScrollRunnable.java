package de.zalvelin.admin.j5vosn.navigation.submenu;

/**
 * Scrolls the list past the header image; posted by the SubmenuScrollHandler.
 */
class HandlerScrollRunnable implements Runnable {
    final SubmenuScrollHandler handler;

    HandlerScrollRunnable(SubmenuScrollHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (this.handler.fragment.layoutManager != null) {
            // With a header the list starts at item 1, so the image sits just above the visible
            // top and the user can scroll up to it.
            int index = this.handler.fragment.hasHeaderImage ? 1 : 0;
            this.handler.fragment.layoutManager.scrollToPosition(index);
        }
    }
}
