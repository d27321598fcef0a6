/*
 * Handles taps on regular navigation rows. It reads the ModuleItem bound to the row's
 * ItemViewHolder, asks the application's FragmentFactory for a matching fragment, and has the main
 * activity switch to it with the REPLACE_WITH_BACKSTACK transaction type.
 */
package de.zalvelin.admin.j5vosn.navigation.adapter;

import android.support.v4.app.Fragment;
import android.view.View;

import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.app.handler.FragmentFactory;
import de.zalvelin.admin.app.model.ModuleItem;

/**
 * Click listener for the ItemViewHolder
 */

class ItemClickListener implements View.OnClickListener {
    final ItemViewHolder holder;
    final NavigationAdapter adapter;

    ItemClickListener(ItemViewHolder holder, NavigationAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ModuleItem item = this.holder.item;

        // Items without JSON, such as the empty-menu placeholder, open nothing when tapped.
        if (item.getJson() != null) {
            FragmentFactory factory = this.holder.adapter.app.getFragmentFactory();
            Fragment fragment = factory.createFragment(item);
            this.holder.adapter.activity.switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);
        }
    }
}
