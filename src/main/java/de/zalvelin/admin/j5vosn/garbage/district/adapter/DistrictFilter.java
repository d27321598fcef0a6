/*
 * Narrows the district adapter's list to entries whose name contains the typed text, ignoring
 * case. Matching always runs against the adapter's unfiltered copy. Publishing replaces the
 * adapter's displayed list, or falls back to a single placeholder district when nothing matches.
 */
package de.zalvelin.admin.j5vosn.garbage.district.adapter;

import android.widget.Filter;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.District;

import java.util.ArrayList;

class DistrictFilter extends Filter
{

    /**
     * Shared with the adapter: filtering reads its unfilteredItems, and publishing writes its
     * filteredItems and items.
     */
    final GarbageDistrictAdapter adapter;


    DistrictFilter(GarbageDistrictAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }


    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();
        // Matching is a substring test, not a prefix test. Both sides are lowercased and compared
        // with contains, so "berg" matches "Heidelberg".
        String prefixString = prefix.toString().toLowerCase();

        // Empty query: return the whole list
        if (prefixString.length() == 0) {
            ArrayList<District> list = new ArrayList<>(adapter.unfilteredItems);
            results.values = list;
            results.count = list.size();
        }
        else {
            ArrayList<District> cases = new ArrayList<>(adapter.unfilteredItems);
            ArrayList<District> newValues = new ArrayList<>();
            for (District aCase : cases) {
                String title = aCase.getName();
                if (title != null && title.toLowerCase().contains(prefixString)) {
                    newValues.add(aCase);
                }
                // These assignments sit inside the loop. With an empty unfiltered list, values
                // therefore stays null and count stays 0, and publishResults treats that as no
                // matches.
                results.values = newValues;
                results.count = newValues.size();
            }
        }
        return results;
    }


    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredItems = (ArrayList<District>) results.values;
        adapter.items.clear();

        // Null and empty results both lead to the placeholder branch.
        if (adapter.filteredItems != null && adapter.filteredItems.size() > 0) {
            adapter.items = adapter.filteredItems;
        } else {
            // No matches: show a single empty-list entry.
            District aCase = new District();
            // setVisible(true) makes getItemViewType return 1, so the placeholder is drawn with
            // the empty-view holder.
            aCase.setVisible(true);
            aCase.setName(adapter.app.getString(R.string.apptitan_empty_list_title));
            adapter.items.add(aCase);
        }
        adapter.notifyDataSetChanged();
    }
}
