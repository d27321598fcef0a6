package de.zalvelin.admin.j5vosn.contacts.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Passes refresh requests to the owning fragment, which it holds for its whole lifetime.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ContactListFragment fragment;

    RefreshListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when a refresh is requested; reloads the contacts.
     */
    @Override
    public void onRefresh() {
        // Passes true, unlike a plain load, so the reload is marked as user-triggered.
        fragment.fetchItems(true);
    }
}
