/*
 * Recycler adapter for a district's pickup schedule that chooses one of three row layouts per
 * entry from flags on the Schedule. Recurring entries are drawn as the empty-view placeholder,
 * cancelled entries as section headers with a date title, and all others as regular schedule rows.
 * getItemViewType and onCreateViewHolder must agree on the type numbers 1, 2 and 0.
 */
package de.zalvelin.admin.j5vosn.garbage.district.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.Schedule;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.viewholder.ScheduleViewHolder;
import de.zalvelin.admin.j5vosn.garbage.viewholder.GarbageSectionViewHolder;
import de.zalvelin.admin.j5vosn.utils.DateFormatter;
import de.zalvelin.admin.j5vosn.viewholders.EmptyViewHolder;
import de.galdebex.android.lunamas.util.NetworkUtil;

import java.util.List;
import java.util.Locale;

public class GarbageScheduleAdapter extends RecyclerView.Adapter
{
    private ApptitanApplication app = ApptitanApplication.getInstance();

    /**
     * Held by reference, not copied, so the adapter reads the caller's list directly.
     */
    private List items;

    public GarbageScheduleAdapter(List _items)
    {
        items = _items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder vh;
        LinearLayout v;

        // Type 1 is the placeholder, type 2 the section header, and any other type a schedule row.
        if (viewType == 1)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            v = (LinearLayout) inflater.inflate(R.layout.viewholder_empty_view, parent, false);
            vh = new EmptyViewHolder(v);
        } else if (viewType == 2)
        {
            v = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder_garbage_section, parent, false);
            vh = new GarbageSectionViewHolder(v);
        } else
        {
            v = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder_garbage_schedule, parent, false);
            vh = new ScheduleViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Schedule schedule = (Schedule) items.get(position);
        if (holder instanceof ScheduleViewHolder)
        {
            ScheduleViewHolder sholder = (ScheduleViewHolder) holder;
            sholder.bind(schedule);
        } else if (holder instanceof GarbageSectionViewHolder)
        {
            GarbageSectionViewHolder gholder = (GarbageSectionViewHolder) holder;
            // The header title is the pickup day formatted as dd.MM.yyyy in the device locale,
            // then a colon, then the raw pickup day value.
            String dateString = DateFormatter.formatDate(schedule.getPickupDay(), "dd.MM.yyyy",
                    Locale.getDefault());
            gholder.bindTitle(dateString + ": " + schedule.getPickupDay());
        } else if (holder instanceof EmptyViewHolder)
        {
            EmptyViewHolder eholder = (EmptyViewHolder) holder;
            // Unlike the district adapter, this placeholder text does not come from the entry. It
            // is either the offline message or the fixed empty-list title.
            if (!NetworkUtil.isNetworkAvailable(app))
            {
                eholder.setMessage(app.getString(R.string.network_unavailable_short));
            } else
            {
                eholder.setMessage(app.getString(R.string.apptitan_empty_list_title));
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        Schedule schedule = (Schedule) items.get(position);
        // Recurring is checked first, so an entry that is both recurring and cancelled renders as
        // the placeholder. The detail fragment marks its empty-list placeholder as recurring to
        // reach this branch.
        if (schedule.isRecurring())
            return 1;
        else if (schedule.isCancelled())
            return 2;
        else
            return 0;
    }
}
