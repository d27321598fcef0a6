/*
 * Row holder for one pickup schedule. The constructor looks up the title, date and icon views
 * once. bind stores the schedule, sets the title text and picks a bin icon from the numeric
 * garbage type.
 */
package de.zalvelin.admin.j5vosn.modules.services.garbage.district.viewholder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.services.garbage.district.model.Schedule;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

/**
 * The viewholder for schedule items.
 */
public class ScheduleViewHolder extends RecyclerView.ViewHolder {

    private ApptitanTextView titleView;
    private ApptitanTextView dateView;
    private ImageView iconView;

    private Schedule schedule;

    /**
     * Constructor
     * @param v layout view
     */
    public ScheduleViewHolder(LinearLayout v) {
        super(v);

        this.titleView = v.findViewById(R.id.item_garbage_district_schedule_title);
        this.dateView = v.findViewById(R.id.item_garbage_district_schedule_date);
        this.iconView = v.findViewById(R.id.item_garbage_district_schedule_icon);
    }

    /**
     * Takes and handles data
     * @param item schedule
     */
    public void bind(Schedule item) {
        this.schedule = item;

        this.titleView.setString(item.getTitle());

        // Types 1 to 5 each set one drawable; for example, type 4 gives the yellow bin. Any other
        // value has no case, so the icon view keeps the image it last showed, which on a recycled
        // row is the previous schedule's icon.
        switch(item.getGarbageType()) {
            case 1:
                iconView.setImageResource(R.drawable.ic_garbage_grey);
                break;

            case 2:
                iconView.setImageResource(R.drawable.ic_garbage_brown);
                break;

            case 3:
                iconView.setImageResource(R.drawable.ic_garbage_blue);
                break;

            case 4:
                iconView.setImageResource(R.drawable.ic_garbage_yellow);
                break;

            case 5:
                iconView.setImageResource(R.drawable.ic_garbage_sperrmuell);
                break;
        }
    }
}
