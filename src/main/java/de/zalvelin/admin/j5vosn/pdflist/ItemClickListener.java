/*
 * Handles taps on a PDF row. Items without JSON are ignored, and items that do not allow sharing
 * open at once behind a loading indicator. Sharable items first ask the user to open or share,
 * through OpenClickListener and ShareClickListener, which reach the adapter through this
 * listener's holder.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.app.AlertDialog;
import android.view.View;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.pdf.item.PdfModuleItem;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

class ItemClickListener implements View.OnClickListener {

    final ItemViewHolder holder;
    final PdfListAdapter adapter;

    ItemClickListener(ItemViewHolder holder, PdfListAdapter adapter) {
        super();
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PdfModuleItem publication = holder.publication;

        if (publication.getJson() != null) {
            if (!holder.publication.isSharing()) {
                // The indicator shown here is hidden later by openPdf, showDownloadError or a
                // failed cache copy in openPublication.
                LoadingIndicator.show(holder.adapter.activity);
                holder.adapter.openPublication(holder.publication, true);

            } else {
                // The negative button opens and the positive button shares; both reuse this
                // listener to reach the holder's current publication.
                new AlertDialog.Builder(holder.adapter.activity)
                        .setTitle(publication.getTitle())
                        .setMessage(R.string.pdfmodule_open_or_share)
                        .setNegativeButton(R.string.pdfmodule_open, new OpenClickListener(this))
                        .setPositiveButton(R.string.pdfmodule_share, new ShareClickListener(this))
                        .show();
            }
        }
    }
}
