/*
 * Turns a pull-to-refresh gesture into a remote fetch on the fragment, passing true for
 * ignoreTimestamp, unlike the false used on resume.
 */
package de.zalvelin.admin.j5vosn.legal;

import android.support.v4.widget.SwipeRefreshLayout;

class LegalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final LegalFragment fragment;

    LegalRefreshListener(LegalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadRemote(true);
    }
}
