/*
 * Click listener that HeaderViewHolder attaches to each header card; it keeps the holder and
 * adapter it was built with.
 */
package de.zalvelin.admin.j5vosn.chat.adapter;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {

    final HeaderViewHolder holder;

    final ChatListAdapter adapter;

    HeaderClickListener(HeaderViewHolder holder, ChatListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }

}
