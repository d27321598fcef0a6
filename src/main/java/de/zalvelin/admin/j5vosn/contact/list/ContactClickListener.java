/*
 * Handles taps on a contact row. It takes the entry bound by onBindViewHolder and opens a
 * ContactDetailFragment for it in place of the current screen, which stays on the back stack.
 */
package de.zalvelin.admin.j5vosn.contact.list;

import android.view.View;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.modules.contacts.model.ContactEntry;
import de.zalvelin.admin.j5vosn.contacts.ui.ContactDetailFragment;

/**
 * Click listener for a contact row.
 */
class ContactClickListener implements View.OnClickListener {

    final ContactViewHolder holder;
    final ContactListAdapter adapter;


    ContactClickListener(ContactViewHolder holder, ContactListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        ContactEntry contact = holder.contact;
        ContactDetailFragment fragment = null;
        // Entries without JSON open nothing.
        if (contact.getJson() != null) {
                // The adapter's context must be the ApptitanApplication instance, or this cast
                // throws.
                ApptitanApplication application = (ApptitanApplication) holder.adapter.context;
                fragment = ContactDetailFragment.newInstance(contact.getFirstName(), contact);
                application.getMainActivity().switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);

        }
    }
}
