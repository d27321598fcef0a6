package de.zalvelin.admin.j5vosn.ui.scanlist;

import android.view.View;

/**
 * Passes the clicked row position to the fragment's toggleFavorite.
 */
class ItemClickListener implements View.OnClickListener {
    final int position;
    final ScanListAdapter adapter;

    ItemClickListener(ScanListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.toggleFavorite(position);

    }

}
