/*
 * Click handler for the all-scans button; filter code 0 makes ScanFragment reload and show every
 * stored scan.
 */
package de.zalvelin.admin.j5vosn.contenttype;

import android.view.View;

class AllScansClickListener implements View.OnClickListener {

    private final ScanFragment fragment;

    AllScansClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.filterScans(0);
    }
}
