/*
 * Holds the header image view for the adapter's first row. It attaches a HeaderClickListener,
 * which ignores taps. onBindViewHolder later sets contact and loads the image named in the
 * adapter's meta into headerImage.
 */
package de.zalvelin.admin.j5vosn.contact.list;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.contacts.model.ContactEntry;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * The item bound to this header.
     */
    public ContactEntry contact;

    final ContactListAdapter adapter;

    /**
     * The ImageView to show the image.
     */
    ApptitanImageView headerImage;



    public HeaderViewHolder(ContactListAdapter adapter, LinearLayout v) {
        super(v);
        this.adapter = adapter;
        v.setOnClickListener(new HeaderClickListener( this,adapter));
        headerImage = v.findViewById(R.id.recycler_header_image);


    }

}
