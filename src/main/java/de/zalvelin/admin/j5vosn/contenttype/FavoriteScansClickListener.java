/*
 * Click handler for the favorites button; filter code 1 makes ScanFragment show only scans marked
 * as favorite.
 */
package de.zalvelin.admin.j5vosn.contenttype;

import android.view.View;

class FavoriteScansClickListener implements  View.OnClickListener {

    private final ScanFragment fragment;

    FavoriteScansClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.filterScans(1);
    }
}
