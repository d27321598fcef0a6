/*
 * Holds the title view of a section row, which gets its label and color when bound, and registers
 * a click listener that reads the bound item.
 */
package de.zalvelin.admin.j5vosn.poi.list;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.model.poi.PoiItem;

class PoiSectionViewHolder extends RecyclerView.ViewHolder
{
	TextView titleView;
	public PoiItem item;
	final PoiListAdapter adapter;

	public PoiSectionViewHolder(PoiListAdapter adapter, LinearLayout v)
	{
		super(v);
		this.adapter = adapter;
		v.setOnClickListener(new PoiSectionClickListener(this, adapter));
		// Uses the contact list's section title id, matching the section layout the adapter
		// inflates.
		titleView = (TextView) v.findViewById(
				R.id.contact_list_item_section_title);
	}
}
