package de.zalvelin.admin.j5vosn.contacts.ui;

import android.content.DialogInterface;

/**
 * {@link PhoneDialogListener}
 * <p/>
 * onClick-listener for the phone number selecting dialog in the contact detail view.
 * Opens an intent, depending on the clicked entry in the list.
 */
class PhoneDialogListener implements DialogInterface.OnClickListener {

    final ContactDetailFragment mFragment;

    /**
     * Reads the numbers from the fragment when an entry is chosen.
     */
    PhoneDialogListener(ContactDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Index 0 is telephone and 1 is mobile. This matches the order built in showPhoneDialog,
        // which is only shown when both exist.
        if (which == 0) {
            mFragment.intentHelper.callNumber(mFragment.activity, mFragment.telephone);
        } else if (which == 1) {
            mFragment.intentHelper.callNumber(mFragment.activity, mFragment.mobile);
        }
    }
}
