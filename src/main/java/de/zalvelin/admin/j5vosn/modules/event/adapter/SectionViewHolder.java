/*
 * Holds the title text view of a section header row; EventListAdapter sets its text, visibility
 * and highlight color on each bind.
 */
package de.zalvelin.admin.j5vosn.modules.event.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zalvelin.admin.j5vosn.R;

class SectionViewHolder extends RecyclerView.ViewHolder {

    final EventListAdapter adapter;
    LinearLayout layout;
    TextView titleView;

    public SectionViewHolder(EventListAdapter adapter, LinearLayout view) {

        super(view);
        this.adapter = adapter;
        this.layout = view;
        this.titleView = view.findViewById(R.id.event_list_item_section_title);
    }

}
