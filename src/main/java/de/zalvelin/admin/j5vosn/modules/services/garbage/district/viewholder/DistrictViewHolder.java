/*
 * Row holder for one district in a RecyclerView. bind stores the district and writes a localized
 * district label followed by its name, and a click anywhere on the row opens the detail fragment
 * for that district. The click handler reads the district saved by the last bind, so bind must run
 * before any click.
 */
package de.zalvelin.admin.j5vosn.modules.services.garbage.district.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.District;
import de.zalvelin.admin.j5vosn.garbage.district.ui.GarbageDistrictDetailFragment;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

/**
 * The viewholder for district items.
 */
public class DistrictViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ApptitanTextView title;
    private ApptitanApplication app = ApptitanApplication.getInstance();

    private District district;

    /**
     * Constructor
     * @param v layout view
     */
    public DistrictViewHolder(LinearLayout v) {
        super(v);

        title = v.findViewById(R.id.item_garbage_district_title);

        v.setOnClickListener(this);
    }

    /**
     * Takes and handles data
     * @param item District
     */
    public void bind(District item) {
        this.district = item;

        // When the name is empty, the title view is hidden rather than showing the label on its
        // own.
        if(app.isNotEmpty(item.getName())) {
            this.title.setString(app.getResources().getString(R.string.service_garbage_district) + " " + item.getName());
        } else {
            this.title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The name, id and code go to the detail fragment, which replaces the current one on the
        // back stack, so pressing back returns to this list.
        ApptitanApplication.getInstance().getMainActivity().switchFragment(GarbageDistrictDetailFragment.newInstance(district.getName(), district.getId(), district.getCode()), TransactionType.REPLACE_WITH_BACKSTACK);
    }
}
