/*
 * Holds the empty-state message view of a row and tints its text with the style handler's
 * highlight color once, when the holder is created. It sets no click listener, and
 * onBindViewHolder leaves it unchanged.
 */
package de.zalvelin.admin.j5vosn.contact.list;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class EmptyViewHolder extends RecyclerView.ViewHolder {

    final ContactListAdapter adapter;

    /**
     * The TextView showing the empty list message.
     */
    ApptitanTextView messageView;


    public EmptyViewHolder(ContactListAdapter adapter, LinearLayout v) {
        super(v);
        this.adapter = adapter;
        messageView = v.findViewById(R.id.apptitan_empty_view);
        messageView.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getHighlightColor());

    }

}
