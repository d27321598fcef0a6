/*
 * Dialog button handler for the acknowledge button of the "no PDF viewer" dialog; it only closes
 * the dialog.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final PdfListAdapter adapter;

    DismissClickListener(PdfListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
