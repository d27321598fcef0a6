/*
 * Holds the placeholder row that FaqAdapter shows when the list or a search result is empty. It
 * only finds the empty text view and colors it with the style handler's font color.
 */
package de.zalvelin.admin.j5vosn.faq;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class EmptyViewHolder extends RecyclerView.ViewHolder{
	ApptitanTextView emptyView;
	final FaqAdapter adapter;

	public EmptyViewHolder(FaqAdapter adapter, LinearLayout v) {
		super(v);
		this.adapter = adapter;
		emptyView = v.findViewById(R.id.apptitan_empty_view);
		emptyView.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getFontColor());
	}
}
