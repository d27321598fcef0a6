/*
 * Displays the flat list of reminder rows in a RecyclerView and picks each row's layout from flags
 * on its ReminderItem. Four kinds of row are used: an empty-list message, a district section
 * title, a header, and a reminder row. The list is the same object the fragment holds, so
 * removeItem and insertItem change the fragment's data in place and then tell the RecyclerView
 * which rows changed. Reminder rows get this adapter at bind time.
 */
package de.zalvelin.admin.j5vosn.garbage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.garbage.viewholder.GarbageSectionViewHolder;
import de.zalvelin.admin.j5vosn.garbage.reminder.model.ReminderItem;
import de.zalvelin.admin.j5vosn.garbage.reminder.ui.DistrictUnsubscribeHolder;
import de.zalvelin.admin.j5vosn.garbage.reminder.ui.DistrictViewHolder;
import de.zalvelin.admin.j5vosn.viewholders.EmptyViewHolder;
import de.galdebex.android.lunamas.util.NetworkUtil;

import java.util.List;

public class ReminderAdapter extends RecyclerView.Adapter {
    private ApptitanApplication application;
    /**
     * Holds this adapter so that it can be handed to DistrictUnsubscribeHolder.bind.
     */
    private ReminderAdapter self;

    /**
     * A raw list of ReminderItem. It is the fragment's own list object, so changes made here are
     * seen there and the reverse.
     */
    private List items;

    public ReminderAdapter(List items) {
        this.application = ApptitanApplication.getInstance();
        this.self = this;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LinearLayout view;

        if (viewType == 1) { //emptyScreen
            view = (LinearLayout) LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.viewholder_empty_view, parent, false);
            viewHolder = new EmptyViewHolder(view);
        } else if (viewType == 2) {
            view = (LinearLayout) LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.viewholder_garbage_section, parent, false);
            viewHolder = new GarbageSectionViewHolder(view);
        } else if (viewType == 3) {
            view = (LinearLayout) LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.viewholder_garbage_reminder_header, parent, false);

            viewHolder = new DistrictViewHolder(view);
        } else {
            view = (LinearLayout) LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.viewholder_garbage_reminder, parent, false);
            viewHolder = new DistrictUnsubscribeHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by the holder's class, not by the view type. Holders from viewType 3
        // match no branch here.
        ReminderItem item = (ReminderItem) items.get(position);
        if (holder instanceof DistrictUnsubscribeHolder) {
            DistrictUnsubscribeHolder districtUnsubscribeHolder = (DistrictUnsubscribeHolder) holder;
            districtUnsubscribeHolder.bind(item, self);
        } else if (holder instanceof GarbageSectionViewHolder) {
            GarbageSectionViewHolder garbageSectionViewHolder = (GarbageSectionViewHolder) holder;
            garbageSectionViewHolder.bindTitle(application.getString(R.string.service_garbage_district) + ": " + item.getLabel());
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The message is picked from the network state at bind time, so an empty screen shown
            // offline reads as a network message.
            if (!NetworkUtil.isNetworkAvailable(application)) {
                emptyViewHolder.setMessage(application.getString(R.string.network_unavailable_short));
            } else {
                emptyViewHolder.setMessage(application.getString(R.string.apptitan_empty_list_title));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ReminderItem reminderItem = (ReminderItem) items.get(position);
        // Flags are tested in the order active, notified, deleted, and the first true one wins.
        // For example, an item that is both notified and deleted gets 2, a section row. An item
        // with no flags gets 0, a reminder row.
        return reminderItem.isActive() ? 1 : (reminderItem.isNotified() ? 2 : (reminderItem.isDeleted() ? 3 : 0));
    }

    /**
     * Removes a reminder row, and also its section row if that section would be left empty.
     * Returns true only when the section row was removed too. For [header, sectionA, r1, sectionB,
     * r2], removing r1 finds sectionA before it and sectionB after it. Both rows go, the rows at
     * 1..2 are notified as removed, and the result is true.
     */
    public boolean removeItem(ReminderItem reminderItem) {
        boolean deleted = false;
        int removeFrom = items.indexOf(reminderItem);
        // The item must be in the list at index 1 or higher. Otherwise this get throws
        // IndexOutOfBoundsException.
        ReminderItem before = (ReminderItem) items.get(removeFrom - 1);

        ReminderItem after = null;
        if (removeFrom + 1 < items.size()) {
            after = (ReminderItem) items.get(removeFrom + 1);
        }
        int removeCount = 1;
        // The row before is a section and nothing but another section, or the end of the list,
        // follows. That means this reminder was the section's only row.
        if (before.isNotified() && (after == null || after.isNotified())) {
            removeCount++;
            items.remove(before);
            deleted = true;
        }

        items.remove(reminderItem);
        if (removeCount == 2) {
            notifyItemRangeRemoved(removeFrom - 1, removeCount);
        } else {
            notifyItemRemoved(removeFrom);
        }
        return deleted;
    }

    public void insertItem(ReminderItem reminderItem, int position) {
        items.add(position,reminderItem);
        // Rebinds every row rather than signalling a single insertion, so no insert animation
        // plays.
        notifyDataSetChanged();
    }

    public int indexOfItem(ReminderItem reminderItem){
        return items.indexOf(reminderItem);
    }

    public ReminderItem getItem(int position){
        return (ReminderItem) items.get(position);
    }
}
