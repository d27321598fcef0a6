package de.zalvelin.admin.j5vosn.contacts.ui;

import android.view.View;

/**
 * {@link WebsiteClickListener}
 * <p/>
 * onClick-listener for the link action in the contact detail view
 */
class WebsiteClickListener implements View.OnClickListener {

    final ContactDetailFragment mFragment;

    /**
     * The URL is read from the contact when clicked, not when the listener is created.
     */
    WebsiteClickListener(ContactDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.intentHelper.openUrl(mFragment.activity, mFragment.contact.getUrl());
    }
}
