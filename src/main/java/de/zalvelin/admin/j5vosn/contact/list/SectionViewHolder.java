package de.zalvelin.admin.j5vosn.contact.list;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.contacts.model.ContactEntry;

/**
 * Non-clickable category title row inside a list.
 */
class SectionViewHolder extends RecyclerView.ViewHolder {

    /**
     * The item owning the contact.
     */
    public ContactEntry contact;

    final ContactListAdapter adapter;

    /**
     * The TextView that is placed inside the list for the title.
     */
    TextView titleView;



    public SectionViewHolder(ContactListAdapter adapter, LinearLayout v) {
        super(v);
        this.adapter = adapter;
        // Listener only reads the contact; clicks have no effect.
        v.setOnClickListener(new SectionClickListener( this,adapter));
        titleView = v.findViewById(R.id.contact_list_item_section_title);


    }

}
