/*
 * Click listener attached to the header row; it keeps the holder and adapter it was built with but
 * takes no action when the header is tapped.
 */
package de.zalvelin.admin.app.module.twitter.adapter;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {

    final HeaderViewHolder viewHolder;
    final TwitterItemAdapter adapter;

    HeaderClickListener(HeaderViewHolder viewHolder, TwitterItemAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // NOP
    }
}
