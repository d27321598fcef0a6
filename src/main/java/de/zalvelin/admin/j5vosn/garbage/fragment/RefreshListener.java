/*
 * Passes swipe-to-refresh gestures to the fragment, which then starts a fresh network load of the
 * reminders.
 */
package de.zalvelin.admin.j5vosn.garbage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ReminderFragment fragment;

    RefreshListener(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadReminders();
    }
}
