/*
 * RecyclerView adapter for streets that shows either street rows or a single placeholder row, and
 * supports text filtering and fast-scroll section titles. It keeps three lists: items is what is
 * displayed, originalItems is a copy taken at construction that filtering always starts from, and
 * filteredItems holds the latest filter output. StreetFilter works on these fields directly and,
 * on publish, swaps or refills items before a full refresh. A StreetItem marked empty becomes view
 * type 1 and is drawn by EmptyViewHolder, while every other item uses StreetViewHolder.
 */
package de.zalvelin.admin.j5vosn.modules.services.garbage.street.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.features.modules.garbage.street.model.StreetItem;
import de.zalvelin.admin.j5vosn.features.modules.garbage.street.viewholder.StreetViewHolder;
import de.zalvelin.admin.j5vosn.uielements.fastScroller.SectionTitleProvider;
import de.zalvelin.admin.j5vosn.viewholders.EmptyViewHolder;
import de.galdebex.android.lunamas.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the street list.
 */

public class StreetAdapter extends RecyclerView.Adapter implements Filterable, SectionTitleProvider {

    ApptitanApplication app = ApptitanApplication.getInstance();

    List items;

    /**
     * List with all items to filter if needed. Always holds original adapter content.
     */
    ArrayList originalItems;

    /**
     * Result of the last filtering.
     */
    ArrayList filteredItems;

    private Filter filter;

    /**
     * Constructor
     */
    public StreetAdapter(List items) {
        // The caller's list is used directly rather than copied, so the first filter publish
        // clears that list in place.
        this.items = items;
        this.originalItems = new ArrayList<>(items);
        this.filteredItems = new ArrayList<>(items);
        this.filter = new StreetFilter(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_empty_view, parent, false);
            viewHolder = new EmptyViewHolder(v);
        } else {
            LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_garbage_street, parent, false);
            viewHolder = new StreetViewHolder(v);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is cast before the holder type is checked, so every entry in items must be a
        // StreetItem.
        StreetItem item = (StreetItem) this.items.get(position);
        if(holder instanceof StreetViewHolder) {
            StreetViewHolder vh = (StreetViewHolder) holder;
            vh.bind(item);
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder vh = (EmptyViewHolder) holder;
            // The placeholder message depends on connectivity at bind time: with no network it
            // shows the short unavailable text, otherwise the empty-list title.
            if (!NetworkUtil.isNetworkAvailable(app)) {
                vh.setMessage(app.getString(R.string.network_unavailable_short));
            } else {
                vh.setMessage(app.getString(R.string.apptitan_empty_list_title));
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((StreetItem) this.items.get(position)).isEmpty() ? 1 : 0;
    }

    @Override
    public Filter getFilter() {
        if(this.filter == null)
            this.filter = new StreetFilter(this);

        return this.filter;
    }

    /**
     * First letter of the item's title, shown by the fast scroller.
     */
    @Override
    public String getSectionTitle(int i) {
        // Reads from originalItems by index and needs a non-null, non-empty title there; a title
        // such as "lindenweg" gives "L".
        String letter = ((StreetItem) this.originalItems.get(i)).getTitle().substring(0,1);
        letter = letter.toUpperCase();
        return letter;
    }
}
