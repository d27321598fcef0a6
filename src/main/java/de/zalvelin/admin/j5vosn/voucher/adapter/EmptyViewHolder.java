/*
 * Holds the placeholder row that VoucherAdapter shows when there are no vouchers. It finds that
 * row's text view in the inflated layout and colors it with the style handler's font color.
 */
package de.zalvelin.admin.j5vosn.voucher.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class EmptyViewHolder extends RecyclerView.ViewHolder {
	ApptitanTextView emptyView;
	final VoucherAdapter adapter;
	
	public EmptyViewHolder(VoucherAdapter adapter, LinearLayout emptyView) {
		super(emptyView);
		this.adapter = adapter;
		this.emptyView = emptyView.findViewById(R.id.apptitan_empty_view);
		this.emptyView.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getFontColor());
	}
	
}
