/*
 * Closes the long-press delete dialog when any of its action buttons is pressed; the chosen list
 * item is handled separately by DeleteOptionCallback.
 */
package de.zalvelin.admin.j5vosn.previewscanner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {
    final ScanItemLongClickListener listener;

    DismissDialogCallback(ScanItemLongClickListener instance) {
        listener = instance;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();

    }
}
