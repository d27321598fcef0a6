/*
 * Holds the placeholder row that GalleryRecyclerAdapter creates for the empty view type: it finds
 * the row's text view and colours it with the font colour from the app's style handler.
 */
package de.zalvelin.admin.j5vosn.modules.gallery.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class EmptyViewHolder extends RecyclerView.ViewHolder{
    final GalleryRecyclerAdapter adapter;

    public EmptyViewHolder(GalleryRecyclerAdapter adapter, LinearLayout emptyView) {
        super(emptyView);
        this.adapter = adapter;
        textView = emptyView.findViewById(R.id.apptitan_empty_view);
        textView.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getFontColor());
    }

    ApptitanTextView textView;
}
