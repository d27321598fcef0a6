/*
 * Runnable that scrolls the fragment's list to its starting row: row 1 when hasHeaderImage is set,
 * row 0 otherwise, and nothing at all while layoutManager is unassigned.
 */
package de.zalvelin.admin.j5vosn.contacts.ui;

class InitialScrollTask implements Runnable {

    final ContactListFragment fragment;

    InitialScrollTask(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.layoutManager != null) {
            int position = (fragment.hasHeaderImage) ? 1 : 0;
            fragment.layoutManager.scrollToPosition(position);
        }
    }
}
