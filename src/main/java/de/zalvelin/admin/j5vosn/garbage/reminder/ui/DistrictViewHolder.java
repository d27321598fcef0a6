/*
 * Holder that only wraps a row layout, with no fields, binding or click handling.
 */
package de.zalvelin.admin.j5vosn.garbage.reminder.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

public class DistrictViewHolder extends RecyclerView.ViewHolder {

    public DistrictViewHolder(LinearLayout view) {
        super(view);
    }
}
