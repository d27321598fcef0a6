/*
 * Click handler for section title rows; it reads the bound item and takes no further action.
 */
package de.zalvelin.admin.j5vosn.poi.list;

import android.view.View;

import de.zalvelin.admin.j5vosn.model.poi.PoiItem;

class PoiSectionClickListener implements View.OnClickListener
{
	final PoiSectionViewHolder holder;
	final PoiListAdapter adapter;
	PoiSectionClickListener(PoiSectionViewHolder holder, PoiListAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		PoiItem item = holder.item;
	}
}
