/*
 * SectionViewHolder attaches this to every section title row. onClick reads the entry bound to the
 * row and then returns, so tapping a section starts no action.
 */
package de.zalvelin.admin.j5vosn.contact.list;

import android.view.View;

import de.zalvelin.admin.j5vosn.modules.contacts.model.ContactEntry;

/**
 * Click listener for a section title row.
 */
class SectionClickListener implements View.OnClickListener {

    final SectionViewHolder holder;
    final ContactListAdapter adapter;


    SectionClickListener(SectionViewHolder holder, ContactListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        ContactEntry contact = holder.contact;
    }
}
