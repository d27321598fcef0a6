/*
 * Click handler attached to each header row. It keeps the holder and the adapter, and its onClick
 * takes no action.
 */
package de.zalvelin.admin.j5vosn.audio.adapter;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final HeaderViewHolder holder;
    final AudioListAdapter adapter;

    HeaderClickListener(HeaderViewHolder holder, AudioListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
    }
}
