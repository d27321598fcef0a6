/*
 * Click listener that HeaderViewHolder attaches to each header row; it keeps references to that
 * holder and to its GalleryRecyclerAdapter.
 */
package de.zalvelin.admin.j5vosn.modules.gallery.adapter;

import android.view.View;

class HeaderClickListener implements View.OnClickListener{

    final HeaderViewHolder holder;
    final GalleryRecyclerAdapter adapter;

    HeaderClickListener(HeaderViewHolder holder,GalleryRecyclerAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
