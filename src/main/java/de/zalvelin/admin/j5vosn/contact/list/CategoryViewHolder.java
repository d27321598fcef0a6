package de.zalvelin.admin.j5vosn.contact.list;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.contacts.model.ContactEntry;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

/**
 * Row for a contact category; clicking opens that category's contact list.
 */
class CategoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * The item owning the contact.
     */
    public ContactEntry contact;
    final ContactListAdapter adapter;
    /**
     * The TextView that is placed inside the list for the title.
     */
    ApptitanTextView titleView;
    /**
     * The Icon of the contact.
     */
    ApptitanImageView iconView;

    public CategoryViewHolder(ContactListAdapter adapter, LinearLayout v) {
        super(v);
        this.adapter = adapter;
        // The listener reads holder.contact at click time, so it follows rebinds.
        v.setOnClickListener(new CategoryClickListener( this,adapter));
        titleView = v.findViewById(R.id.contact_list_item_title);
        iconView = v.findViewById(R.id.contact_list_icon_image_view);


    }

}
