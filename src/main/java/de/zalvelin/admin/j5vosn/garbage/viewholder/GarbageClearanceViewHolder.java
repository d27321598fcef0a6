/*
 * Binds one garbage clearance Schedule into a recycled row. The title is always set, a labelled
 * second line appears only when the schedule has a date, and a coloured icon is picked from the
 * numeric garbage type. The views are looked up once in the constructor and reused on every bind
 * call.
 */
package de.zalvelin.admin.j5vosn.garbage.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.Schedule;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

public class GarbageClearanceViewHolder extends RecyclerView.ViewHolder {

    private ApptitanTextView title;
    private ApptitanTextView districtTitle;
    private ApptitanTextView date;
    private ImageView icon;
    private Schedule clearance;
    private ApptitanApplication application = ApptitanApplication.getInstance();


    public GarbageClearanceViewHolder(LinearLayout linearLayout) {
        super(linearLayout);
        title = linearLayout.findViewById(R.id.item_garbage_next_clearance_title);
        districtTitle = linearLayout.findViewById(R.id.item_garbage_next_clearance_district_title);
        date = linearLayout.findViewById(R.id.item_garbage_next_clearance_date);
        icon = linearLayout.findViewById(R.id.item_garbage_next_clearance_icon);
    }

    public void bind(Schedule item) {
        this.clearance = item;
        title.setString(item.getTitle());
        // Visibility is decided again on each bind, so a recycled row whose earlier item had a
        // date is hidden again. The text shown is the district label resource, then ": ", then the
        // schedule's date.
        if(application.isNotEmpty(item.getDate())) {
            districtTitle.setString(application.getString(R.string.service_garbage_district) + ": " + item.getDate());
            districtTitle.setVisibility(View.VISIBLE);
        }else{
            districtTitle.setVisibility(View.GONE);
        }

        // Types 1 through 5 map to five drawables. Any other value sets no image, so the row keeps
        // whatever icon its previous item left behind.
        switch (item.getGarbageType()) {
            case 1:
                icon.setImageResource(R.drawable.ic_garbage_grey);
                break;
            case 2:
                icon.setImageResource(R.drawable.ic_garbage_brown);
                break;
            case 3:
                icon.setImageResource(R.drawable.ic_garbage_blue);
                break;
            case 4:
                icon.setImageResource(R.drawable.ic_garbage_yellow);
                break;
            case 5:
                icon.setImageResource(R.drawable.ic_garbage_sperrmuell);
                break;
        }
    }
}
