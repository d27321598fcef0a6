/*
 * Holds the row shown when a list has nothing to display. It finds the empty-view text in the
 * inflated layout and colors it with the application style's font color.
 */
package de.zalvelin.admin.j5vosn.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class EmptyViewHolder extends RecyclerView.ViewHolder {
    final NavigationAdapter adapter;
    ApptitanTextView textView;

    public EmptyViewHolder(NavigationAdapter adapter, LinearLayout layout) {
        super(layout);
        this.adapter = adapter;
        this.textView = layout.findViewById(R.id.apptitan_empty_view);
        this.textView.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getFontColor());
    }
}
