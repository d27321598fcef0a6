/*
 * Feeds the voucher RecyclerView from a list of Voucher objects. An optional header row sits at
 * index 0, and a Voucher with null JSON marks the empty state. getItemViewType classifies each
 * position, onCreateViewHolder inflates a matching layout and holder, and onBindViewHolder gives
 * voucher and header holders their Voucher and then calls bind.
 */
package de.zalvelin.admin.j5vosn.voucher.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.RowType;
import de.zalvelin.admin.j5vosn.modules.voucher.model.Voucher;
import de.zalvelin.admin.j5vosn.modules.voucher.holder.VoucherHeaderViewHolder;
import de.zalvelin.admin.j5vosn.modules.voucher.holder.VoucherViewHolder;

import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter {
	
	/**
	 * Every element must be a Voucher, since several methods cast it without checking.
	 */
	private List items;
	private boolean hasHeader;
	
	public VoucherAdapter(List items, boolean hasHeader) {
		this.items = items;
		this.hasHeader = hasHeader;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_module_voucher_list, parent, false);
		// Row types are compared by RowType ordinal, the same values getItemViewType returns.
		if (viewType == RowType.TYPE_HEADER.ordinal()) {
			LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(parent
					.getContext()).inflate(R.layout.recycler_view_header_image, parent, false);
			holder = new VoucherHeaderViewHolder(headerLayout);
		} else if (viewType == RowType.TYPE_EMPTY.ordinal()) {
			LinearLayout emptyView = (LinearLayout) LayoutInflater.from(parent.getContext())
					.inflate(R.layout.apptitan_list_empty_view, parent, false);
			holder = new EmptyViewHolder(this, emptyView);
		} else {
			holder = new VoucherViewHolder(itemLayout);
		}
		return holder;
	}
	
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		if (holder instanceof VoucherViewHolder) {
			VoucherViewHolder viewHolder = (VoucherViewHolder) holder;
			viewHolder.setVoucher((Voucher) items.get(position));
			viewHolder.bind();
		} else if (holder instanceof VoucherHeaderViewHolder) {
			VoucherHeaderViewHolder viewHolder = (VoucherHeaderViewHolder) holder;
			viewHolder.setVoucher((Voucher) items.get(position));
			viewHolder.bind();
		} else if (holder instanceof EmptyViewHolder) {
		}
	}
	
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	
	@Override
	public int getItemViewType(int position) {
		Voucher item = (Voucher) items.get(position);
		// The placeholder counts as empty only when it is the list's sole content: size 2 with a
		// header (header plus placeholder) or size 1 without. A null-JSON Voucher in any larger
		// list never gets the empty type.
		int emptyPosition = hasHeader ? 2 : 1;
		return item.getJson() == null && items.size() == emptyPosition ? RowType.TYPE_EMPTY.ordinal()
				: isHeaderPosition(position) ? RowType.TYPE_HEADER.ordinal() : RowType.TYPE_ITEM.ordinal();
	}
	
	
	private boolean isHeaderPosition(int position) {
		return hasHeader && position == 0;
	}
	
}
