/*
 * Holds the header image of the optional first row. The adapter binds the first publication here
 * and loads the image from its header_image JSON, making the view visible at that point; clicks go
 * to HeaderClickListener.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.pdf.item.PdfModuleItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

class HeaderViewHolder extends RecyclerView.ViewHolder{

    ApptitanImageView headerImage;
    public PdfModuleItem publication;
    final PdfListAdapter adapter;

    public HeaderViewHolder(PdfListAdapter adapter, LinearLayout layout) {
        super(layout);
        this.adapter = adapter;
        layout.setOnClickListener(new HeaderClickListener(this, adapter));
        this.headerImage = layout.findViewById(R.id.recycler_header_image);

    }


}
