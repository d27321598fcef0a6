/*
 * Holds a header row of the navigation list. On creation it registers a HeaderClickListener on the
 * row layout and finds the header image view. NavigationAdapter later assigns the bound item and
 * loads its image.
 */
package de.zalvelin.admin.j5vosn.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.model.ModuleItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

/**
 * The HeaderViewHolder for the Submenu RecyclerView.
 */
class HeaderViewHolder extends RecyclerView.ViewHolder {
    final NavigationAdapter adapter;
    public ModuleItem item;
    ApptitanImageView imageView;

    public HeaderViewHolder(NavigationAdapter adapter, LinearLayout layout) {
        super(layout);
        this.adapter = adapter;
        HeaderClickListener listener = new HeaderClickListener(this, adapter);
        layout.setOnClickListener(listener);
        this.imageView = layout.findViewById(R.id.recycler_header_image);
    }
}
