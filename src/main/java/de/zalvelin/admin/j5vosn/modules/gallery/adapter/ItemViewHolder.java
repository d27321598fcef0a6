/*
 * Holds one gallery row's title, description and image views, plus the GalleryItem bound to it.
 * The click listener is attached once in the constructor and reads item only when a click happens,
 * so it always acts on whatever onBindViewHolder last bound to this holder.
 */
package de.zalvelin.admin.j5vosn.modules.gallery.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.gallery.model.GalleryItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class ItemViewHolder extends RecyclerView.ViewHolder{
    ApptitanTextView titleView;
    ApptitanTextView descriptionView;
    ApptitanImageView imageView;
    public GalleryItem item;
    final GalleryRecyclerAdapter adapter;

    public ItemViewHolder(GalleryRecyclerAdapter adapter, LinearLayout itemView){
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(new ItemClickListener(this, adapter));
        titleView = itemView.findViewById(R.id.gallery_item_title);
        descriptionView = itemView.findViewById(R.id.gallery_item_description);
        imageView = itemView.findViewById(R.id.gallery_item_image);
    }
}
