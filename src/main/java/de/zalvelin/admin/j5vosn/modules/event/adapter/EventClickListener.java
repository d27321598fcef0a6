package de.zalvelin.admin.j5vosn.modules.event.adapter;

import android.view.View;

import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.appointment.Appointment;
import de.zalvelin.admin.j5vosn.event.fragment.EventDetailFragment;

import org.json.JSONObject;

/**
 * Opens the event detail view, replacing the current fragment and adding the change to the back
 * stack.
 */
class EventClickListener implements View.OnClickListener {

    final EventViewHolder holder;
    final EventListAdapter adapter;

    EventClickListener(EventViewHolder holder, EventListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The bound entry must have a JSON object, otherwise the lookups below throw
        // NullPointerException.
        Appointment item = this.holder.entry;

        // only items with a time_from or appointment_from open the detail view
        JSONObject dateRange = item.getJsonObject().optJSONObject("time_from");
        JSONObject dateObject = item.getJsonObject().optJSONObject("appointment_from");

        //at least one of this values have to be set
        if ((dateRange != null) || (dateObject != null)) {

            // fall back to appointment_from when time_from is missing
            if (dateRange == null) {
                // dateRange is not used after this point, so the fallback does not change what
                // gets opened.
                if (dateObject != null) dateRange = dateObject;
            }

            // The detail fragment gets the whole appointment, not just the date values read here.
            EventDetailFragment fragment = EventDetailFragment.newInstance(item.getTitle(), item);
            this.holder.adapter.app.getMainActivity().switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);
        }

    }
}
