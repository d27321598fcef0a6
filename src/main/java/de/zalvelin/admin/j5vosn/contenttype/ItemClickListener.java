/*
 * Opens the result screen for a tapped scan row and passes on the list-view position, header
 * included.
 */
package de.zalvelin.admin.j5vosn.contenttype;

import android.view.View;
import android.widget.AdapterView;

import de.zalvelin.admin.app.database.dao.QrCodeScan;

class ItemClickListener implements AdapterView.OnItemClickListener {

    private final ScanFragment fragment;

    ItemClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View clickedView, final int position, final long id) {
        // The placeholder row added when the favorites list is empty has id -1, so tapping it
        // opens nothing.
        if (((QrCodeScan) adapterView.getItemAtPosition(position)).getId() != -1) {
            fragment.openScanResult(position);
        }
    }
}
