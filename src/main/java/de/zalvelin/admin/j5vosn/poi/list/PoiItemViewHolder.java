/*
 * Holds the views of an ordinary POI row, namely title, thumbnail icon and highlight marker, plus
 * the bound item that the click listener opens.
 */
package de.zalvelin.admin.j5vosn.poi.list;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.model.poi.PoiItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanIconView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class PoiItemViewHolder extends RecyclerView.ViewHolder
{
	ApptitanTextView titleView;
	public PoiItem item;
	ApptitanImageView iconView;
	final PoiListAdapter adapter;
	ApptitanIconView highlightIcon;

	public PoiItemViewHolder(PoiListAdapter adapter, LinearLayout v)
	{
		super(v);
		this.adapter = adapter;
		// The listener is attached once per holder and reads item when the click happens, so a
		// recycled holder only needs item reassigned.
		v.setOnClickListener(new PoiItemClickListener(this, adapter));
		titleView = v.findViewById(R.id.poi_list_item_title);
		iconView = (ApptitanImageView) v
				.findViewById(R.id.poi_list_icon_image_view);
		// The highlight marker is shown or hidden on each binding.
		highlightIcon = (ApptitanIconView) v.findViewById(
				R.id.poi_is_highlighted);
	}
}
