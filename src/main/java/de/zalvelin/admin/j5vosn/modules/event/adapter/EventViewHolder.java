/*
 * Holds the views of one event row and the appointment bound to it; onBindViewHolder sets entry
 * and fills the title, date and image views, and the click listener attached here reads entry when
 * the row is tapped.
 */
package de.zalvelin.admin.j5vosn.modules.event.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.appointment.Appointment;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class EventViewHolder extends RecyclerView.ViewHolder {

    public Appointment entry;
    final EventListAdapter adapter;
    LinearLayout layout;
    ApptitanTextView titleView;
    ApptitanTextView dateView;
    ApptitanImageView imageView;

    public EventViewHolder(EventListAdapter adapter, LinearLayout view) {

        super(view);
        this.adapter = adapter;
        // One listener per holder, made at creation; because it reads entry at click time,
        // rebinding only has to replace entry.
        view.setOnClickListener(new EventClickListener(this, this.adapter));
        this.layout = view;
        this.titleView = view.findViewById(R.id.event_list_item_title);
        this.dateView = view.findViewById(R.id.event_list_item_date);
        this.imageView = view.findViewById(R.id.event_list_item_image);

    }

}
