package de.zalvelin.admin.j5vosn.contacts.ui;

import android.view.View;

/**
 * {@link MailClickListener}
 * <p/>
 * onClick-listener for the mail action in the contact detail.
 */
class MailClickListener implements View.OnClickListener {

    final ContactDetailFragment mFragment;

    /**
     * The address is read from the contact at click time, with an empty first argument.
     */
    MailClickListener(ContactDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.intentHelper.sendMail(mFragment.activity, "", mFragment.contact.getMail(), null, null);
    }
}
