/*
 * Dialog button listener that opens the store's app search for PDF viewers through the adapter's
 * activity and then closes the dialog.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store's search for a PDF viewer, then closes the dialog.
 */
class InstallAppClickListener implements DialogInterface.OnClickListener {

    final PdfListAdapter adapter;

    InstallAppClickListener(PdfListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // ACTION_VIEW on a web URL lets the store app or a browser handle the search.
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pdf&c=apps"));
        adapter.activity.startActivity(storeIntent);
        // Dismissal follows startActivity, so it happens only if starting the activity did not
        // throw.
        dialogInterface.dismiss();
    }
}
