/*
 * Star tap handler that flips the favorite flag of the scan at its adapter index through
 * ScanFragment.toggleFavorite; the index carries no header offset.
 */
package de.zalvelin.admin.j5vosn.qrscan.adapter;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {

    final ScanListAdapter adapter;
    final int position;

    FavoriteClickListener(ScanListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        adapter.fragment.toggleFavorite(position);
    }
}
