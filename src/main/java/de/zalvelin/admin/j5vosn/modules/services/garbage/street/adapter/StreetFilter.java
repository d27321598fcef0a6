/*
 * Android Filter that narrows StreetAdapter's rows to streets whose title or district title
 * contains the typed text, ignoring case. performFiltering always copies adapter.originalItems, so
 * each search starts from the full list. publishResults writes the result back into the adapter's
 * fields and forces a full refresh, and an empty result is replaced by one placeholder item.
 */
package de.zalvelin.admin.j5vosn.modules.services.garbage.street.adapter;

import android.widget.Filter;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.features.modules.garbage.street.model.StreetItem;

import java.util.ArrayList;

/**
 * Filter to filter adapter content.
 */
class StreetFilter extends Filter {

    final StreetAdapter adapter;

    /**
     * Constructor
     * @param adapter adapter whose content is filtered
     */
    StreetFilter(StreetAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        // The constraint must not be null. For example, "LIN" becomes "lin" and matches a title
        // "Lindenweg" or a district title containing "lin".
        String text = constraint.toString().toLowerCase();
        if (text.length() == 0) {
            ArrayList data = new ArrayList(adapter.originalItems);

            results.values = data;
            results.count = data.size();
        } else {
            ArrayList oldData = new ArrayList(adapter.originalItems);
            ArrayList data = new ArrayList();

            for (Object o : oldData) {
                StreetItem street = (StreetItem) o;
                String title = street.getTitle();
                String districtTitle = street.getDistrictTitle();
                // Matches on the title or the district title
                if ((title != null && title.toLowerCase().contains(text))
                  || (districtTitle != null && districtTitle.toLowerCase().contains(text))) {

                    data.add(street);
                }
                // Results are set inside the loop, so when there are no original items, values
                // stays null and count stays zero, which publishResults treats as empty.
                results.values = data;
                results.count = data.size();
            }
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredItems = (ArrayList) results.values;
        // This empties the list shown until now, before items is pointed at the new result or
        // refilled with the placeholder.
        adapter.items.clear();
        if (adapter.filteredItems != null && adapter.filteredItems.size() > 0) {
            adapter.items = adapter.filteredItems;
        } else {
            StreetItem item = new StreetItem();
            item.setEmpty(true);
            item.setTitle(adapter.app.getString(R.string.apptitan_empty_list_title));
            adapter.items.add(item);
        }

        adapter.notifyDataSetChanged();
    }
}
