/*
 * Holds the image view of the list's header row and registers a click listener on the row. The
 * adapter fills item and the image when it binds the row.
 */
package de.zalvelin.admin.j5vosn.poi.list;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.model.poi.PoiItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

class PoiHeaderViewHolder extends RecyclerView.ViewHolder
{
	ApptitanImageView imageView;
	public PoiItem item;
	final PoiListAdapter adapter;

	public PoiHeaderViewHolder(PoiListAdapter adapter, LinearLayout v)
	{
		super(v);
		this.adapter = adapter;
		v.setOnClickListener(new PoiHeaderClickListener(this, adapter));
		imageView = (ApptitanImageView) v.findViewById(
				R.id.recycler_header_image);
	}
}
