/*
 * Click handler attached to section title rows; onClick reads the holder's article but starts no
 * action.
 */
package de.zalvelin.admin.j5vosn.faq;

import android.view.View;

import de.zalvelin.admin.j5vosn.news.Article;

class SectionClickListener implements View.OnClickListener{
	final SectionViewHolder holder;
	final FaqAdapter adapter;

	SectionClickListener(SectionViewHolder holder, FaqAdapter adapter){
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Article item = holder.item;
	}
}
