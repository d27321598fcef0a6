/*
 * Click listener that HeaderViewHolder attaches to each header row's layout. It keeps references
 * to that holder and its adapter for use when the row is tapped.
 */
package de.zalvelin.admin.j5vosn.navigation.adapter;

import android.view.View;

/**
 * Click listener for the HeaderViewHolder implementation of NavigationAdapter.
 */
class HeaderClickListener implements View.OnClickListener {
    final HeaderViewHolder holder;
    final NavigationAdapter adapter;

    HeaderClickListener(HeaderViewHolder holder, NavigationAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
