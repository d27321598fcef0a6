/*
 * Forwards a swipe-to-refresh gesture to the route fragment as refresh(true), unlike the
 * refresh(false) in onResume.
 */
package de.zalvelin.admin.j5vosn.modules.route;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RouteFragment fragment;

    RefreshListener(RouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh(true);
    }
}
