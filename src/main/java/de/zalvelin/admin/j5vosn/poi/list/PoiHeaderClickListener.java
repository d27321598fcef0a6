/*
 * Click handler for the header image row; its onClick takes no action.
 */
package de.zalvelin.admin.j5vosn.poi.list;

import android.view.View;

class PoiHeaderClickListener implements View.OnClickListener
{
	final PoiHeaderViewHolder holder;
	final PoiListAdapter adapter;
	PoiHeaderClickListener(PoiHeaderViewHolder holder, PoiListAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{

	}
}
