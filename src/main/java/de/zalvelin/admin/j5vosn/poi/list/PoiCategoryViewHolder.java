/*
 * Holds the title and icon views of a category row. The click listener reads item, which
 * onBindViewHolder sets, so a click acts on the category bound at that moment.
 */
package de.zalvelin.admin.j5vosn.poi.list;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.model.poi.PoiItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class PoiCategoryViewHolder extends RecyclerView.ViewHolder
{
	ApptitanTextView titleView;
	ApptitanImageView iconView;
	public PoiItem item;
	final PoiListAdapter adapter;

	public PoiCategoryViewHolder(PoiListAdapter adapter, LinearLayout v)
	{
		super(v);
		this.adapter = adapter;
		// The listener reads item when the click happens, not now.
		v.setOnClickListener(new PoiCategoryClickListener(this, adapter));
		titleView = v.findViewById(R.id.poi_list_item_title);
		iconView = (ApptitanImageView) v
				.findViewById(R.id.poi_list_icon_image_view);
	}
}
