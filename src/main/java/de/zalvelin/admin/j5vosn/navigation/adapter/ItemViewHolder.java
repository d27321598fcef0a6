/*
 * Holds a regular navigation row. The constructor wires an ItemClickListener to the whole row
 * layout and finds the title and icon views. NavigationAdapter fills those views and sets item on
 * each bind, and the listener reads item when the row is tapped.
 */
package de.zalvelin.admin.j5vosn.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.model.ModuleItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanIconView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

/**
 * The ItemViewHolder for the NavigationAdapter
 */

class ItemViewHolder extends RecyclerView.ViewHolder {

    final NavigationAdapter adapter;
    /**
     * Replaced on every bind and null until the first bind.
     */
    public ModuleItem item;

    ApptitanTextView titleView;
    ApptitanIconView iconView;

    public ItemViewHolder(NavigationAdapter adapter, LinearLayout layout) {
        super(layout);
        this.adapter = adapter;
        ItemClickListener listener = new ItemClickListener(this, adapter);
        layout.setOnClickListener(listener);
        this.titleView = layout.findViewById(R.id.navigation_list_item_title);

        this.iconView = layout.findViewById(R.id.navigation_list_item_icon_textview);
    }
}
