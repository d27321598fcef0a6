/*
 * Posted after each adapter is set. Once the list has laid out, it scrolls to position 1 when the
 * header is on, otherwise to 0.
 */
package de.zalvelin.admin.j5vosn.audio.fragment;

class InitialScrollRunnable implements Runnable {
    final AudioListFragment fragment;

    InitialScrollRunnable(AudioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.layoutManager != null) {
            int scroll = fragment.autoScroll ? 1 : 0;
            fragment.layoutManager.scrollToPosition(scroll);
        }
    }
}
