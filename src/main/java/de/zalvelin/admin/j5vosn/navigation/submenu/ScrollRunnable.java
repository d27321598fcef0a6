package de.zalvelin.admin.j5vosn.navigation.submenu;

/**
 * Scrolls the list past the header image once the adapter has been set.
 */
class ScrollRunnable implements Runnable {
    final SubmenuFragment fragment;

    ScrollRunnable(SubmenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.layoutManager != null) {
            // Index 1 skips the header row and index 0 is the top of a list without one; both
            // exist because the list is never empty.
            int index = this.fragment.hasHeaderImage ? 1 : 0;
            this.fragment.layoutManager.scrollToPosition(index);
        }
    }
}
