/*
 * Row holding the three navigation buttons of the garbage overview, plus a next-clearance
 * container and a loading indicator that are exposed for the adapter to fill. All three buttons
 * share one click handler. It builds a street, district or reminder fragment from the presenter's
 * text and swaps it in through the main activity with a back-stack entry.
 */
package de.zalvelin.admin.j5vosn.garbage.viewholder;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.modules.garbage.model.ListItem;
import de.zalvelin.admin.j5vosn.garbage.district.ui.GarbageDistrictListFragment;
import de.zalvelin.admin.j5vosn.garbage.fragment.ReminderFragment;
import de.zalvelin.admin.j5vosn.features.modules.garbage.street.ui.GarbageStreetFragment;

public class GarbageOverviewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Must be assigned by the adapter before any tap, because each click case reads
     * presenter.getText().
     */
    public ListItem presenter;
    public LinearLayout nextClearanceContainer;
    public ProgressBar loadingIndicator;

    public GarbageOverviewViewHolder(LinearLayout linearLayout) {
        super(linearLayout);

        LinearLayout street = linearLayout.findViewById(R.id.viewholder_garbage_street_button);
        LinearLayout district = linearLayout.findViewById(R.id.viewholder_garbage_district_button);
        LinearLayout reminder = linearLayout.findViewById(R.id.viewholder_garbage_reminder_button);

        // The holder itself is the listener for all three buttons, so onClick tells them apart by
        // view id.
        street.setOnClickListener(this);
        district.setOnClickListener(this);
        reminder.setOnClickListener(this);

        nextClearanceContainer = linearLayout.findViewById(R.id.viewholder_garbage_next_clearance_container);
        loadingIndicator = linearLayout.findViewById(R.id.garbage_overview_loading);
    }

    @Override
    public void onClick(View v) {
        Fragment f = null;

        // Dispatches on the clicked view's id. An unmatched id leaves f null, and the guard below
        // then skips navigation entirely.
        switch (v.getId()) {
            case R.id.viewholder_garbage_street_button:
                f = GarbageStreetFragment.newInstance(presenter.getText());
                break;
            case R.id.viewholder_garbage_district_button:
                f = GarbageDistrictListFragment.newInstance(presenter.getText());
                break;
            case R.id.viewholder_garbage_reminder_button:
                f = ReminderFragment.newInstance(presenter.getText());
                break;

        }
        if(f != null)
            ApptitanApplication.getInstance().getMainActivity().switchFragment(f, TransactionType.REPLACE_WITH_BACKSTACK);
    }
}
