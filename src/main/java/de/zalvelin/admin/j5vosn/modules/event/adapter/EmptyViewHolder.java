/*
 * Row holder for the event list's empty placeholder: it finds the text view in the inflated layout
 * and tints it with the style handler's highlight color once at creation, since the adapter binds
 * nothing into this holder.
 */
package de.zalvelin.admin.j5vosn.modules.event.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class EmptyViewHolder extends RecyclerView.ViewHolder {

    final EventListAdapter adapter;
    ApptitanTextView emptyView;

    public EmptyViewHolder(EventListAdapter adapter, LinearLayout view) {

        super(view);
        this.adapter = adapter;
        this.emptyView = view.findViewById(R.id.apptitan_empty_view);

        emptyView.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getHighlightColor());


    }

}
