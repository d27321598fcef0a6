/*
 * Binds a list of ListItem rows to three holder kinds: next clearance (view type 1), section title
 * (view type 2) and overview (any other type). The adapter keeps the last overview holder it
 * created, so hideBanner and setLoading can toggle that holder's loading indicator and
 * next-clearance container from outside a bind. Both calls do nothing until an overview row has
 * been created.
 */
package de.zalvelin.admin.j5vosn.garbage.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.garbage.model.ListItem;
import de.zalvelin.admin.j5vosn.garbage.viewholder.GarbageClearanceViewHolder;
import de.zalvelin.admin.j5vosn.garbage.viewholder.GarbageOverviewViewHolder;
import de.zalvelin.admin.j5vosn.garbage.viewholder.GarbageSectionViewHolder;
import de.zalvelin.admin.j5vosn.utils.DateFormatter;
import de.galdebex.android.lunamas.util.NetworkUtil;

import java.util.List;
import java.util.Locale;

public class GarbageAdapter extends RecyclerView.Adapter {

	private List items;
	private boolean expandable;
	/**
	 * Replaced each time an overview holder is created; with several overview rows only the newest
	 * one is reachable here.
	 */
	private GarbageOverviewViewHolder overviewHolder;

	public GarbageAdapter(List items, boolean expandable) {
		this.items = items;
		this.expandable = expandable;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LinearLayout layout;
		RecyclerView.ViewHolder vh;

		if (viewType == 1) {
			layout =
				(LinearLayout) LayoutInflater.from(parent.getContext()).inflate(
					R.layout.viewholder_garbage_next_clearance, parent, false);
			vh = new GarbageClearanceViewHolder(layout);
		} else if (viewType == 2) {
			layout =
				(LinearLayout) LayoutInflater.from(parent.getContext()).inflate(
					R.layout.viewholder_garbage_section, parent, false);
			vh = new GarbageSectionViewHolder(layout);
		} else {
			layout =
				(LinearLayout) LayoutInflater.from(parent.getContext()).inflate(
					R.layout.viewholder_garbage_overview, parent, false);
			overviewHolder = new GarbageOverviewViewHolder(layout);
			vh = overviewHolder;
		}

		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ListItem item = (ListItem) items.get(position);

		// In expandable mode every bind hides the loading indicator.
		if (expandable) hideBanner();

		if (holder instanceof GarbageOverviewViewHolder) {
			((GarbageOverviewViewHolder) holder).presenter = item;

			// When offline, the overview hides both its next-clearance container and its loading
			// indicator.
			if (!NetworkUtil.isNetworkAvailable(ApptitanApplication.getInstance())) {
				setLoading(false);
				hideBanner();
			}
		} else if (holder instanceof GarbageClearanceViewHolder) {
			((GarbageClearanceViewHolder) holder).bind(item.getEntry());
		} else if (holder instanceof GarbageSectionViewHolder) {
			// The pickup day is passed to the date formatter, then appended again after ":
			// ".
			String text =
				DateFormatter.formatDate(item.getEntry().getPickupDay(), "dd.MM.yyyy",
					Locale.getDefault());
			// For example, a pickup day value of P gives the formatted date, then ": P".
			text += ": " + item.getEntry().getPickupDay();

			((GarbageSectionViewHolder) holder).bindTitle(text);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A cancelled entry is forced to type 2 and so gets a section holder; for example, a
		// cancelled row whose own type is 1 is shown as a section title. Rows without an entry
		// keep their own type.
		ListItem item = (ListItem) items.get(position);

		// Section entries always use view type 2
		return (item.getEntry() != null && item.getEntry().isCancelled()) ? 2 : item.getViewType();
	}

	public void addItem(ListItem item) {
		setLoading(true);
		hideBanner();
		// Inserting at index getItemCount() appends to the list the caller passed in, so that list
		// changes too; it also shows the next-clearance container and hides the loading indicator
		// first.
		items.add(getItemCount(), item);
		notifyDataSetChanged();
	}

	public void hideBanner() {
		if (overviewHolder != null && overviewHolder.loadingIndicator != null) {
			overviewHolder.loadingIndicator.setVisibility(View.GONE);
		}
	}

	public void setLoading(boolean b) {
		// True shows the next-clearance container and false hides it; the loading indicator is
		// left alone.
		if (overviewHolder != null && overviewHolder.nextClearanceContainer != null) {
			if (b)
				overviewHolder.nextClearanceContainer.setVisibility(View.VISIBLE);
			else
				overviewHolder.nextClearanceContainer.setVisibility(View.GONE);
		}
	}
}
