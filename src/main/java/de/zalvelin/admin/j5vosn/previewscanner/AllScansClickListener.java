/*
 * Switches the scan list to show every stored scan when the all-scans header button is tapped.
 */
package de.zalvelin.admin.j5vosn.previewscanner;

import android.view.View;

class AllScansClickListener implements View.OnClickListener {
    final PreviewScanFragment fragment;

    AllScansClickListener(PreviewScanFragment instance) {
        fragment = instance;
    }

    @Override
    public void onClick(View v) {
        fragment.filterScans(0);
    }
}
