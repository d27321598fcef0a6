package de.zalvelin.admin.j5vosn.modules.gallery.adapter;

import android.view.View;

import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.gallery.model.GalleryItem;
import de.zalvelin.admin.j5vosn.gallery.ui.GridFragment;

class ItemClickListener implements View.OnClickListener{

    final ItemViewHolder holder;
    final GalleryRecyclerAdapter adapter;

    ItemClickListener(ItemViewHolder holder, GalleryRecyclerAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        // The item is the one set on the holder when it was last bound.
        final GalleryItem item = holder.item;

        // Items without JSON, such as the empty placeholder, cannot be opened.
        if(item.getJson() != null){
            // The header row is not in the gallery array, so with a header the position is moved
            // down by one before it is handed to GridFragment. GridFragment then uses it as an
            // index into the re-fetched gallery array.
            int pos = holder.getAdapterPosition();
            if( holder.adapter.hasHeader ) { pos--; }

            GridFragment fragment = GridFragment.newInstance(holder.adapter.fileUuid, holder.adapter.sourceUrl, pos, item.getTitle(), item.getJson(), null, item.isSharing());
            holder.adapter.activity.switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);
        }
    }
}
