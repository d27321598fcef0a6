/*
 * Opens the FAQ entry's link when the detail screen's button is tapped, reading the entry and the
 * current activity from its FaqDetailFragment at click time.
 */
package de.zalvelin.admin.j5vosn.faq.ui;

import android.view.View;

import de.zalvelin.admin.j5vosn.utils.LinkOpener;

class FaqLinkClickListener implements View.OnClickListener {
    final FaqDetailFragment fragment;

    FaqLinkClickListener(FaqDetailFragment faqDetailFragment) {
        fragment = faqDetailFragment;
    }

    @Override
    public void onClick(View v) {
        new LinkOpener().openUrl(fragment.application.getCurrentActivity(), fragment.faqItem.getLink());
    }
}
