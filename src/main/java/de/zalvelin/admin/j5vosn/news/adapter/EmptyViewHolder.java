/*
 * Holds the row shown when the list has no real publications: it looks up the empty-state text
 * view in the inflated layout and tints it with the application style's font color.
 */
package de.zalvelin.admin.j5vosn.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class EmptyViewHolder extends RecyclerView.ViewHolder {

    final NewsAdapter adapter;
    ApptitanTextView emptyView;

    public EmptyViewHolder(final NewsAdapter adapter, LinearLayout v) {
        super(v);
        this.adapter = adapter;
        emptyView = v.findViewById(R.id.apptitan_empty_view);
        emptyView.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getFontColor());
    }

}
