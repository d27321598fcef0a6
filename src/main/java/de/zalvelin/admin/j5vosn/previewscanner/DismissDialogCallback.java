package de.zalvelin.admin.j5vosn.previewscanner;

import com.afollestad.materialdialogs.v;

/**
 * Closes the delete dialog when its button is pressed, leaving all scans unchanged.
 */
class DismissDialogCallback implements v {
    final ScanItemLongClickListener listener;

    DismissDialogCallback(ScanItemLongClickListener instance) {
        listener = instance;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c which) {
        dialog.dismiss();

    }
}
