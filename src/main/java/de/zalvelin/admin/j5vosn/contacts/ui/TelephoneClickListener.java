package de.zalvelin.admin.j5vosn.contacts.ui;

import android.view.View;

/**
 * {@link TelephoneClickListener}
 * <p/>
 * onClick-listener for the call action of the contact detail view.
 * Decides to open direct intent if only one phone number exists and opens dialog,
 * when both phone and mobile numbers exist.
 */
class TelephoneClickListener implements View.OnClickListener {

    final ContactDetailFragment mFragment;

    /**
     * Holds the fragment to read the current numbers at click time.
     */
    TelephoneClickListener(ContactDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog opens only when both numbers exist, so its list always has exactly two
        // entries. Otherwise the one available number is called.
        if (mFragment.telephone != null && mFragment.mobile != null) {
            mFragment.showPhoneDialog();
        } else if (mFragment.telephone != null) {
            mFragment.intentHelper.callNumber(mFragment.activity, mFragment.telephone);
        } else {
            mFragment.intentHelper.callNumber(mFragment.activity, mFragment.mobile);
        }
    }
}
