/*
 * Opens the detail screen for a tapped news row: it reads the publication NewsAdapter last bound
 * to the holder and, through the main activity, replaces the current fragment with a
 * NewsDetailFragment, adding the change to the back stack.
 */
package de.zalvelin.admin.j5vosn.news.adapter;

import android.view.View;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.publication.Publication;
import de.zalvelin.admin.j5vosn.news.ui.NewsDetailFragment;

class ItemClickListener implements View.OnClickListener {
    final ItemViewHolder holder;
    final NewsAdapter adapter;

    ItemClickListener(ItemViewHolder holder, NewsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        Publication item = holder.item;
        // NewsDetailFragment.newInstance serializes this JSON, so publications without it are not
        // opened.
        if (item.getJson()!=null) {
            NewsDetailFragment fragment = NewsDetailFragment.newInstance(item.getTitle(), item.getJson());
            ApptitanApplication.getInstance().getMainActivity().switchFragment(fragment, TransactionType.REPLACE_WITH_BACKSTACK);
        }
    }
}
