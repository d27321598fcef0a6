/*
 * Turns a pull-to-refresh gesture into a forced fetch by calling fetchFaqs with true.
 */
package de.zalvelin.admin.j5vosn.faq.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class FaqListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FaqListFragment fragment;

    FaqListRefreshListener(FaqListFragment faqListFragment) {
        fragment = faqListFragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetchFaqs(true);
    }
}
