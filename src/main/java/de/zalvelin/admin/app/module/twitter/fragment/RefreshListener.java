/*
 * Starts a network fetch of the tweets when the user pulls to refresh, passing true to flag the
 * fetch as triggered by the pull.
 */
package de.zalvelin.admin.app.module.twitter.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TwitterFragment fragment;

    RefreshListener(TwitterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetchTweets(true);
    }
}
