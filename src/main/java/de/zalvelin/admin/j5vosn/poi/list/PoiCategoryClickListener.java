/*
 * Opens a POI list for the clicked category row. It passes the category name and the adapter's
 * full module JSON to a new fragment, which replaces the current one with a back-stack entry.
 */
package de.zalvelin.admin.j5vosn.poi.list;

import android.view.View;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.poi.PoiListFragment;
import de.zalvelin.admin.j5vosn.model.poi.PoiItem;

class PoiCategoryClickListener implements View.OnClickListener
{
	final PoiCategoryViewHolder holder;
	final PoiListAdapter adapter;
	PoiCategoryClickListener(PoiCategoryViewHolder holder, PoiListAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		PoiItem item = holder.item;

		// Rows with null JSON, such as the empty placeholder, ignore clicks.
		if (item.getJson() != null) {
			// Requires the adapter's context to be the application object, or this cast fails.
			ApptitanApplication app = (ApptitanApplication) holder.adapter.context;
			PoiListFragment fragment = PoiListFragment.newInstance(item.getCategory(),
					holder.adapter.json, 1);
			app.getCurrentActivity()
					   .switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);
		}
	}
}
