package de.zalvelin.admin.j5vosn.contacts.ui;

import android.content.DialogInterface;

/**
 * {@link DialogDismissListener}
 * <p/>
 * onClick-listener for the abort button of the phone number selecting dialog in the
 * contact detail view. It closes the dialog.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

    final ContactDetailFragment mFragment;

    /**
     * The fragment is kept but never used. Only the dialog passed in is dismissed.
     */
    DialogDismissListener(ContactDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Close dialog properly
        dialog.dismiss();
    }
}
