/*
 * Holds the views of a category row, which uses the same layout as plain items. The adapter fills
 * publication on bind, and the click listener reads it back from this holder.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.pdf.item.PdfModuleItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class CategoryViewHolder extends RecyclerView.ViewHolder {

        public PdfModuleItem publication;
        ApptitanTextView titleView;

        final PdfListAdapter adapter;

        public CategoryViewHolder(PdfListAdapter adapter, LinearLayout layout) {
            super(layout);
            this.adapter = adapter;
            // The listener keeps this holder rather than one publication, so a click sees
            // whichever item was bound most recently.
            layout.setOnClickListener(new CategoryClickListener(this, adapter));
            this.titleView = layout.findViewById(R.id.pdf_list_item_title);

        }
    }
