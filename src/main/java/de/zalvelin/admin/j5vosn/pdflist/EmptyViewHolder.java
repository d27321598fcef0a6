/*
 * Holds the message view of the placeholder row that the adapter shows when its list has a single
 * item without JSON. The text colour comes from the application's style handler when the holder is
 * built, and nothing is set on bind.
 */
package de.zalvelin.admin.j5vosn.pdflist;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class EmptyViewHolder extends RecyclerView.ViewHolder {

    ApptitanTextView messageView;
    final PdfListAdapter adapter;


    public EmptyViewHolder(PdfListAdapter adapter, LinearLayout layout) {
        super(layout);
        this.adapter = adapter;
        this.messageView = layout.findViewById(R.id.apptitan_empty_view);
        this.messageView.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getFontColor());
    }


}
