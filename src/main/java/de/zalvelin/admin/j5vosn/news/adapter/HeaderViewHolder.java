/*
 * Holds the header-image row that sits at position 0 when the adapter shows a header; NewsAdapter
 * sets item and loads the image into headerImage while binding, and clicks go to a listener that
 * does nothing.
 */
package de.zalvelin.admin.j5vosn.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.publication.Publication;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    final NewsAdapter adapter;
    public Publication item;
    ApptitanImageView headerImage;

    public HeaderViewHolder(final NewsAdapter adapter, LinearLayout v) {
        super(v);
        this.adapter = adapter;
        v.setOnClickListener(new HeaderClickListener(this, adapter));
        headerImage = v.findViewById(R.id.recycler_header_image);
    }
}
