/*
 * Click handler that HeaderViewHolder attaches to the header row; it keeps the holder and adapter,
 * but a click on the header has no effect.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {

    final HeaderViewHolder holder;
    final PdfListAdapter adapter;

    HeaderClickListener(HeaderViewHolder holder, PdfListAdapter adapter) {
        super();
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}
