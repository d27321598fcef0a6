/*
 * Handles a choice in the delete dialog opened by a long press: option 0 deletes the pressed scan,
 * option 1 deletes all stored scans, and any other option does nothing.
 */
package de.zalvelin.admin.j5vosn.previewscanner;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class DeleteOptionCallback implements MaterialDialog.ListCallback {
    final ScanItemLongClickListener listener;
    final int position;

    DeleteOptionCallback(ScanItemLongClickListener instance, int position) {
        listener = instance;
        this.position = position;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

        if (which == 0) {
            listener.fragment.deleteScan(position);
        }

        if (which == 1) {
            listener.fragment.clearScans();
        }

    }
}
