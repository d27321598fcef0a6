/*
 * Dialog button that shares the tapped publication. It shows the loading indicator and calls
 * openPublication with openWith false, so the cached or downloaded file goes to LinkOpener instead
 * of the viewer chooser.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.content.DialogInterface;

import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

class ShareClickListener implements DialogInterface.OnClickListener {

    final ItemClickListener itemClickListener;

    ShareClickListener(ItemClickListener itemClickListener) {
        super();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LoadingIndicator.show(itemClickListener.holder.adapter.activity);
        itemClickListener.holder.adapter.openPublication(itemClickListener.holder.publication, false);
    }
}
