/*
 * Click listener set on each tweet row by ItemViewHolder; it reads the Tweet bound to the holder
 * at tap time rather than one captured when it was created.
 */
package de.zalvelin.admin.app.module.twitter.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final ItemViewHolder viewHolder;
    final TwitterItemAdapter adapter;

    ItemClickListener(ItemViewHolder viewHolder, TwitterItemAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (viewHolder.item.getJson() == null)
            return;
    }
}
