package de.zalvelin.admin.j5vosn.contact.list;

import android.view.View;

/**
 * Click listener for the header row.
 */
class HeaderClickListener implements View.OnClickListener {

    final HeaderViewHolder holder;
    final ContactListAdapter adapter;


    /**
     * Stores references only; onClick does nothing.
     */
    HeaderClickListener(HeaderViewHolder holder, ContactListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the header are ignored.
    }
}
