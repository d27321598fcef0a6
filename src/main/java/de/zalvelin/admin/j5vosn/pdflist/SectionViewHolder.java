/*
 * Holds the title view of a section row, inflated from the contact list section header layout. The
 * adapter stores the bound publication here and SectionClickListener reads it on click; the title
 * is not set on bind.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.pdf.item.PdfModuleItem;

class SectionViewHolder extends RecyclerView.ViewHolder {

    public PdfModuleItem publication;
    TextView titleView;

    final PdfListAdapter adapter;

    public SectionViewHolder(PdfListAdapter adapter, LinearLayout layout) {
        super(layout);
        this.adapter = adapter;
        layout.setOnClickListener(new SectionClickListener(this, adapter));
        this.titleView = layout.findViewById(R.id.contact_list_item_section_title);

    }


}
