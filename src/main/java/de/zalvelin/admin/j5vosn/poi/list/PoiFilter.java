/*
 * Filters the adapter's POI rows by a case-insensitive substring match on title, tags or
 * description, and works on a copy of allItems. performFiltering builds the list of matches, and
 * publishResults swaps it into the adapter's items, adding the header row or a placeholder where
 * needed, before notifying the RecyclerView.
 */
package de.zalvelin.admin.j5vosn.poi.list;

import android.widget.Filter;

import java.util.ArrayList;

import de.zalvelin.admin.j5vosn.model.poi.PoiItem;

class PoiFilter extends Filter
{
	final PoiListAdapter adapter;

	PoiFilter(PoiListAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint)
	{
		FilterResults results = new FilterResults();
		String constraintString = constraint.toString()
				.toLowerCase();

		// An empty constraint returns an unfiltered copy of allItems.
		if (constraintString == null || constraintString.length() == 0) {
			ArrayList filterList = new ArrayList(adapter.allItems);
			results.values = filterList;
			results.count = filterList.size();
		} else {
			ArrayList allItems = new ArrayList(adapter.allItems);
			ArrayList filterList = new ArrayList();

			// Example: with the constraint "park", an item titled "Stadtpark" matches through its
			// lowercased title, even when its tags and description are null.
			for (Object item : allItems) {
				String title = ((PoiItem) item).getTitle();
				String tags = ((PoiItem) item).getTags();
				String description = ((PoiItem) item).getDescription();

				if ((title != null &&
						title.toLowerCase().contains(
								constraintString)) || (
						tags != null &&
								tags.toLowerCase()
										.contains(constraintString)) ||
						(description != null && description
								.toLowerCase().contains(constraintString))) {
					filterList.add(item);
				}
			}

			results.values = filterList;
			results.count = filterList.size();
		}

		return results;
	}

	@Override
	protected void publishResults(
			CharSequence constraint,
			FilterResults results)
	{
		// filteredItems is replaced even when nothing below changes, so getItemViewType always
		// sees the newest result size.
		adapter.filteredItems = (ArrayList) results.values;

		// Updates only when the rows are not already the result.
		if (!adapter.items.equals(adapter.filteredItems)) {
			// The old list is cleared before items is pointed at the new one; in the no-match
			// branch this cleared list is kept and gets a single placeholder.
			adapter.items.clear();

			if (adapter.filteredItems != null &&
					adapter.filteredItems.size() > 0) {
				// From here on, items and filteredItems are the same list object, so the header
				// added next shows up in both.
				adapter.items = adapter.filteredItems;

				// An empty constraint gives all items, whose first entry is the header already.
				if (adapter.hasHeader && constraint.length() > 0) {
					adapter.items.add(0, new PoiItem(adapter.json, 0));
				}
			} else {
				// With no match, one row with null JSON remains; getItemViewType turns it into the
				// empty view because filteredItems is empty.
				adapter.items.add(new PoiItem(null, 0));
			}

			adapter.notifyDataSetChanged();
		}
	}
}
