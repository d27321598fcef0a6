/*
 * Opens the detail screen for a clicked POI row. It builds a detail fragment from the item and its
 * title and swaps it in with a back-stack entry.
 */
package de.zalvelin.admin.j5vosn.poi.list;

import android.view.View;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.poi.PoiDetailFragment;
import de.zalvelin.admin.j5vosn.model.poi.PoiItem;

class PoiItemClickListener implements View.OnClickListener
{
	final PoiItemViewHolder holder;
	final PoiListAdapter adapter;

	PoiItemClickListener(PoiItemViewHolder holder, PoiListAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		PoiItem item = holder.item;

		// The empty placeholder has null JSON and opens nothing.
		if (item.getJson() != null) {
			// Assumes the adapter was built with the application as its context.
			ApptitanApplication app = (ApptitanApplication) holder.adapter.context;
			PoiDetailFragment fragment = PoiDetailFragment.newInstance(item.getTitle(), item);
			app.getCurrentActivity()
					   .switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);
		}
	}
}
