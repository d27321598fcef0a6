/*
 * Filters the FAQ rows by search text for FaqAdapter. performFiltering runs on Filter's worker
 * thread and reads only allItems. publishResults runs on the UI thread and rebuilds items,
 * re-adding the header or adding a placeholder row.
 */
package de.zalvelin.admin.j5vosn.faq;

import android.widget.Filter;

import de.zalvelin.admin.j5vosn.news.Article;

import java.util.ArrayList;

class FaqFilter extends Filter {
    final FaqAdapter adapter;

    FaqFilter(FaqAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // Lower-casing both the query and the texts makes the match case-insensitive.
        String filterString = constraint != null ? constraint.toString().toLowerCase() : null;

        // A null or empty query returns a copy of every item; otherwise an article matches when
        // its title or description contains the query.
        if(filterString != null && filterString.length() != 0){
            ArrayList<Article> items = new ArrayList<Article>(adapter.allItems);
            ArrayList<Article> filteredItems = new ArrayList<Article>();

            for(Article i : items){
                String nameValue = i.getTitle();
                String descValue = i.getDescription();

                if((nameValue != null && nameValue.toLowerCase().contains(filterString)) ||
                        (descValue != null && descValue.toLowerCase().contains(filterString))){
                    filteredItems.add(i);
                }
            }

            results.values = filteredItems;
            results.count = filteredItems.size();
        } else {
            ArrayList<Article> items = new ArrayList<Article>(adapter.allItems);
            results.values = items;
            results.count = items.size();
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

        adapter.filteredItems = (ArrayList)results.values;
        // Nothing changes when the rows already are the result.
        if(!adapter.items.equals(adapter.filteredItems)) {
            adapter.items.clear();
            if(adapter.filteredItems != null && adapter.filteredItems.size() > 0){
                // items and filteredItems now share one list, so the header added next is also
                // part of filteredItems.
                adapter.items = adapter.filteredItems;

                if(adapter.showHeader){
                    adapter.items.add(0, new Article(adapter.metaJson, 0));
                }

            }else{
                // A single Article with null JSON acts as the placeholder; getItemViewType turns
                // it into the empty row.
                adapter.items.add(new Article(null, 0));
            }
            adapter.notifyDataSetChanged();
        }
    }
}
