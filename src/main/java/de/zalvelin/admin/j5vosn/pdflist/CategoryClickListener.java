/*
 * Click handler that CategoryViewHolder attaches to each category row. On a click it reads the
 * publication last bound to that holder and checks whether its JSON is null.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.view.View;

import de.zalvelin.admin.j5vosn.pdf.item.PdfModuleItem;

class CategoryClickListener implements View.OnClickListener {

    final CategoryViewHolder holder;
    final PdfListAdapter adapter;

    CategoryClickListener(CategoryViewHolder holder, PdfListAdapter adapter) {
        super();
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PdfModuleItem pdfPage = holder.publication;
        if (pdfPage.getJson() == null){

        }
    }
}
