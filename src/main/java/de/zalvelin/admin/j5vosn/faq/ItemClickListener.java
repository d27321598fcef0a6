/*
 * Opens the detail screen for a tapped question row. It passes the article and the adapter's
 * question and answer titles to a FaqDetailFragment, which replaces the current screen with a
 * back-stack entry.
 */
package de.zalvelin.admin.j5vosn.faq;

import android.view.View;

import de.zalvelin.admin.app.enums.TransactionType;
import de.zalvelin.admin.j5vosn.news.Article;
import de.zalvelin.admin.j5vosn.faq.ui.FaqDetailFragment;

class ItemClickListener implements View.OnClickListener{
	final ItemViewHolder holder;
	final FaqAdapter adapter;

	ItemClickListener(ItemViewHolder holder, FaqAdapter adapter){
		this.holder = holder;
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		Article item = holder.item;

		// Placeholder rows have null JSON, so tapping them opens nothing.
		if(item.getJson() != null) {
			FaqDetailFragment frag = FaqDetailFragment.newInstance(item.getTitle(),
					item, holder.adapter.questionTitle, holder.adapter.answerTitle);
			holder.adapter.app.getMainActivity().switchFragment(frag, TransactionType.REPLACE_WITH_BACKSTACK);
		}
	}
}
