/*
 * Holds one street row: bind shows the street's title and remembers the item, and a tap anywhere
 * on the row opens the district detail screen for that street, replacing the current fragment and
 * adding it to the back stack.
 */
package de.zalvelin.admin.j5vosn.features.modules.garbage.street.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.garbage.district.ui.GarbageDistrictDetailFragment;
import de.zalvelin.admin.j5vosn.features.modules.garbage.street.model.StreetItem;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

public class StreetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private ApptitanTextView titleView;
    private ApptitanTextView districtView;
    private StreetItem street;

    public StreetViewHolder(LinearLayout v) {
        super(v);

        titleView = v.findViewById(R.id.item_garbage_street_title);
        districtView = v.findViewById(R.id.item_garbage_street_district_title);

        v.setOnClickListener(this);
    }

    /**
     * The holder may be rebound as rows are recycled; onClick uses the item from the latest bind,
     * so bind must run before the row is tapped.
     */
    public void bind(StreetItem street){
        this.street = street;
        titleView.setString(street.getTitle());
    }

    @Override
    public void onClick(View v) {
        ApptitanApplication.getInstance().getMainActivity().switchFragment(GarbageDistrictDetailFragment.newInstance(street.getTitle(),street.getDistrictId(),street.getModuleId()), TransactionType.REPLACE_WITH_BACKSTACK);
    }
}
