/*
 * Opens a tapped stored scan, ignoring the placeholder row with id -1 that filterScans adds when
 * the favorites view is empty.
 */
package de.zalvelin.admin.j5vosn.previewscanner;

import android.view.View;
import android.widget.AdapterView;

import de.zalvelin.admin.app.database.dao.PreviewScan;

class ScanItemClickListener implements AdapterView.OnItemClickListener {
    final PreviewScanFragment fragment;

    ScanItemClickListener(PreviewScanFragment instance) {
        fragment = instance;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        PreviewScan previewScan = (PreviewScan) parent.getItemAtPosition(position);
        Long itemId = previewScan.getId();

        if (itemId != -1L) {
            // openScan receives the list position including the header and subtracts one itself.
            fragment.openScan(position);
        }

    }
}
