/*
 * Opens the FAQ list for a tapped category row by building a FaqListFragment from the category
 * title and the adapter's metaJson. The fragment replaces the current screen through the main
 * activity and is added to the back stack.
 */
package de.zalvelin.admin.j5vosn.faq;

import android.view.View;

import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.news.Article;
import de.zalvelin.admin.j5vosn.faq.ui.FaqListFragment;

class CategoryClickListener implements View.OnClickListener{
	final FaqCategoryHolder holder;
	final FaqAdapter adapter;

	CategoryClickListener(FaqCategoryHolder holder, FaqAdapter adapter){
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Article item = holder.item;

		// Placeholder rows carry a null JSON, so tapping them does nothing.
		if (item.getJson() != null) {
			FaqListFragment frag =
					FaqListFragment.newInstance(item.getCategoryTitle(), holder.adapter.metaJson, 1);
			holder.adapter.app.getMainActivity().switchFragment(frag, TransactionType.REPLACE_WITH_BACKSTACK);
		}
	}

}
