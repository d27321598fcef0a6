/*
 * Pull-to-refresh handler that makes the fragment fetch the news again with a forced reload.
 */
package de.zalvelin.admin.j5vosn.news.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final NewsListFragment fragment;

    RefreshListener(NewsListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onRefresh() {
        fragment.fetchNews(true);

    }
}
