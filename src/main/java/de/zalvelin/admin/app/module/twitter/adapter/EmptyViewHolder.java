/*
 * Holds the row shown when the tweet list holds only its placeholder entry. Its empty-state text
 * takes the font colour from the application's style handler, read once when the holder is
 * created.
 */
package de.zalvelin.admin.app.module.twitter.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class EmptyViewHolder extends RecyclerView.ViewHolder {

    final TwitterItemAdapter adapter;
    ApptitanTextView emptyView;

    public EmptyViewHolder(TwitterItemAdapter adapter, LinearLayout itemView) {
        super(itemView);

        this.adapter = adapter;

        emptyView = itemView.findViewById(R.id.apptitan_empty_view);
        emptyView.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getFontColor());
    }
}
