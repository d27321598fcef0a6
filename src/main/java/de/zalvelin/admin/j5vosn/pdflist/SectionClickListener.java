/*
 * Click handler that SectionViewHolder attaches to each section row. On a click it reads the
 * publication bound to that holder and takes no further action.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.view.View;

import de.zalvelin.admin.j5vosn.pdf.item.PdfModuleItem;

class SectionClickListener implements View.OnClickListener {

    final SectionViewHolder holder;
    final PdfListAdapter adapter;

    SectionClickListener(SectionViewHolder holder, PdfListAdapter adapter) {
        super();
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PdfModuleItem pdfPage = holder.publication;
    }
}
