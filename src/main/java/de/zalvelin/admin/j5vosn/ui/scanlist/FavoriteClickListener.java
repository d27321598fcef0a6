/*
 * Each row's favorite control gets its own instance that holds that row's position, so a tap
 * toggles exactly that scan through the adapter's listener.
 */
package de.zalvelin.admin.j5vosn.ui.scanlist;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final int position;
    final ScanListAdapter adapter;

    FavoriteClickListener(ScanListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.toggleFavorite(position);

    }

}
