/*
 * Holds the message view of an empty-list row in a RecyclerView, colored with the theme font color
 * when it is created.
 */
package de.zalvelin.admin.j5vosn.viewholders;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

/**
 * Viewholder für eine leere Liste
 *
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    ApptitanTextView emptyView;
    
    public EmptyViewHolder(LinearLayout itemView) {
        super(itemView);
        
        // The passed layout must contain this id, or the next line fails.
        emptyView = itemView.findViewById(R.id.apptitan_empty_view);
        emptyView.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getFontColor());
    }

    public void setMessage(String message) {
        this.emptyView.setString(message);
        
    }

}
