/*
 * Switches the action bar of the fragment's activity between shown and hidden on each tap of a
 * detail image; the activity must be a MainActivity because it is cast.
 */
package de.zalvelin.admin.j5vosn.gallery.ui;

import android.view.View;

import de.zalvelin.admin.j5vosn.activity.MainActivity;

class ToggleClickListener implements View.OnClickListener{
    final DetailPageFragment fragment;

    ToggleClickListener(DetailPageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if( ((MainActivity)fragment.getActivity()).getSupportActionBar().isShowing() ) {
            ((MainActivity) fragment.getActivity()).getSupportActionBar().hide();
        } else {
            ((MainActivity)fragment.getActivity()).getSupportActionBar().show();
        }

    }
}
