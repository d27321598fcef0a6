/*
 * Holds the placeholder row shown when the list has no playable items. It tints the row's text
 * view with the font color from the application's style handler.
 */
package de.zalvelin.admin.j5vosn.audio.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class EmptyViewHolder extends RecyclerView.ViewHolder {
    ApptitanTextView emptyView;
    final AudioListAdapter adapter;

    public EmptyViewHolder(AudioListAdapter adapter, LinearLayout v) {
        super(v);
        this.adapter = adapter;
        emptyView = v.findViewById(R.id.apptitan_empty_view);
        emptyView.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getFontColor());
    }
}
