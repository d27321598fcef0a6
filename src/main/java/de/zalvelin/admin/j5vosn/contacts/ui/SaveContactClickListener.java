package de.zalvelin.admin.j5vosn.contacts.ui;

import android.view.View;

/**
 * {@link SaveContactClickListener}
 * <p/>
 * onClick-listener for the add to contacts action in the contact detail view.
 */
class SaveContactClickListener implements View.OnClickListener {

    final ContactDetailFragment mFragment;

    /**
     * Delegates to the fragment, which gathers the data when the button is clicked.
     */
    SaveContactClickListener(ContactDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.addToContacts();
    }
}
