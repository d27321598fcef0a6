/*
 * Pull-to-refresh hook: each swipe forces a new fetch through the fragment, which shows the
 * spinner and rebuilds the list when data arrives.
 */
package de.zalvelin.admin.j5vosn.audio.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AudioListFragment fragment;

    RefreshListener(AudioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onRefresh() {
        fragment.fetchItems(true);
    }
}
