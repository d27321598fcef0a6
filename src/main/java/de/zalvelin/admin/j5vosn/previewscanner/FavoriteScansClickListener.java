/*
 * Switches the scan list to favorite scans only when the favorites header button is tapped, via
 * filterScans(1).
 */
package de.zalvelin.admin.j5vosn.previewscanner;

import android.view.View;

class FavoriteScansClickListener implements View.OnClickListener {
    final PreviewScanFragment fragment;

    FavoriteScansClickListener(PreviewScanFragment instance) {
        fragment = instance;
    }

    @Override
    public void onClick(View v) {
        fragment.filterScans(1);
    }
}
