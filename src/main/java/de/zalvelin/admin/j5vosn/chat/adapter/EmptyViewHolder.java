/*
 * Holder for TYPE_EMPTY rows; it finds the placeholder text view once and colors it with the style
 * handler's font color.
 */
package de.zalvelin.admin.j5vosn.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class EmptyViewHolder extends RecyclerView.ViewHolder {
    final ChatListAdapter adapter;
    ApptitanTextView emptyView;

    public EmptyViewHolder(ChatListAdapter adapter, LinearLayout itemView) {
        super(itemView);
        this.adapter = adapter;
        this.emptyView = itemView.findViewById(R.id.apptitan_empty_view);

        // The color is set once at creation, so binding never has to set it again.
        int color = ApptitanApplication.getInstance().getStyleHandler().getFontColor();
        this.emptyView.setTextColor(color);
    }
}
