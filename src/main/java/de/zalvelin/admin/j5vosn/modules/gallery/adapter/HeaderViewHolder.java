/*
 * Holds the header-image row: it attaches a HeaderClickListener to the whole row and keeps the
 * image view. onBindViewHolder later sets item and loads the header image into headerImage.
 */
package de.zalvelin.admin.j5vosn.modules.gallery.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.gallery.model.GalleryItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

class HeaderViewHolder extends RecyclerView.ViewHolder{

    final GalleryRecyclerAdapter adapter;
    public GalleryItem item;

    public HeaderViewHolder(GalleryRecyclerAdapter adapter, LinearLayout headerView) {
        super(headerView);
        this.adapter = adapter;
        headerView.setOnClickListener(new HeaderClickListener(this, adapter));
        headerImage = headerView.findViewById(R.id.recycler_header_image);
    }

    ApptitanImageView headerImage;
}
