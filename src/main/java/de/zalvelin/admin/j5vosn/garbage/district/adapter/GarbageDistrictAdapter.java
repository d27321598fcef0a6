/*
 * Recycler adapter that shows districts and supports text filtering through a DistrictFilter. It
 * keeps three lists: items is what is displayed, unfilteredItems is a fixed copy taken at
 * construction that every filter pass searches, and filteredItems holds the last filter result. A
 * district flagged visible is treated as a placeholder and is drawn with the empty-view layout.
 */
package de.zalvelin.admin.j5vosn.garbage.district.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.District;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.viewholder.DistrictViewHolder;
import de.zalvelin.admin.j5vosn.viewholders.EmptyViewHolder;
import de.galdebex.android.lunamas.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class GarbageDistrictAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Application singleton, used for string lookups and for the network check when the
     * placeholder is bound.
     */
    ApptitanApplication app = ApptitanApplication.getInstance();
    List items;
    ArrayList<District> unfilteredItems;
    ArrayList<District> filteredItems;
    private Filter filter;

    public GarbageDistrictAdapter(List _items) {
        items = _items;
        // Taken as a separate copy, so the full set survives when publishResults clears items.
        unfilteredItems = new ArrayList<>(items);
        filteredItems = new ArrayList<>(items);
        filter = new DistrictFilter(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater inflater;
        LinearLayout v;

        // getItemViewType returns type 1 for placeholder entries.
        if (viewType == 1) {
            inflater = LayoutInflater.from(parent.getContext());
            v = (LinearLayout) inflater.inflate(R.layout.viewholder_empty_view, parent, false);
            vh = new EmptyViewHolder(v);
        } else {
            v = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder_garbage_district, parent, false);
            vh = new DistrictViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        District district = (District) items.get(position);

        if (holder instanceof DistrictViewHolder) {
            ((DistrictViewHolder) holder).bind(district);
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            // Offline, the placeholder shows the short network-unavailable text. Otherwise it
            // shows the placeholder district's own name, which the fragment and the filter set to
            // the empty-list title.
            if (!NetworkUtil.isNetworkAvailable(app)) {
                emptyHolder.setMessage(app.getString(de.zalvelin.admin.j5vosn.R.string.network_unavailable_short));
            } else {
                emptyHolder.setMessage(district.getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        District district = (District) items.get(position);
        // isVisible marks the placeholder entry, not whether the row is on screen. True gives type
        // 1 (empty view) and false gives type 0 (district row).
        if (district.isVisible())
            return 1;
        else
            return 0;
    }

    @Override
    public Filter getFilter() {
        // Recreates the filter lazily if it is null, although the constructor already sets it.
        if (filter == null) {
            filter = new DistrictFilter(this);
        }
        return filter;
    }
}
