/*
 * Performs the same scroll as InitialScrollRunnable, reaching the fragment through its handler:
 * position 1 when autoScroll is on, else 0. It does nothing without a layout manager.
 */
package de.zalvelin.admin.j5vosn.audio.fragment;

class ScrollRunnable implements Runnable {
    final ScrollHandler handler;

    ScrollRunnable(ScrollHandler handler) {
        this.handler = handler;
    }

    @Override public void run() {
        if (handler.fragment.layoutManager != null) {
            int scroll = handler.fragment.autoScroll ? 1 : 0;
            handler.fragment.layoutManager.scrollToPosition(scroll);
        }
    }
}
