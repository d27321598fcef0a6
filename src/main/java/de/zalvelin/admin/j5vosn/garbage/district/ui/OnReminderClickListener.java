/*
 * Opens the detail fragment's reminder variant dialog whenever the view it is attached to is
 * clicked.
 */
package de.zalvelin.admin.j5vosn.garbage.district.ui;

import android.view.View;

class OnReminderClickListener implements View.OnClickListener
{
    final GarbageDistrictDetailFragment fragment;

    OnReminderClickListener(GarbageDistrictDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.showVariantDialog();
    }

}
