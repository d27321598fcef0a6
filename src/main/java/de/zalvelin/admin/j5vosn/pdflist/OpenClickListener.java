/*
 * Dialog button that opens the tapped publication. It shows the loading indicator and calls
 * openPublication with openWith true, so the cached or downloaded file goes to the viewer chooser
 * in openPdf.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.content.DialogInterface;

import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

class OpenClickListener implements DialogInterface.OnClickListener {

    final ItemClickListener itemClickListener;

    OpenClickListener(ItemClickListener itemClickListener) {
        super();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingIndicator.show(itemClickListener.holder.adapter.activity);
        itemClickListener.holder.adapter.openPublication(itemClickListener.holder.publication, true);
    }
}
