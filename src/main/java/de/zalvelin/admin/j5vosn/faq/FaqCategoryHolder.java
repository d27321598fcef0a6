/*
 * Holds a category row's title view and the Article that FaqAdapter binds to it. Taps go to
 * CategoryClickListener, which reads item at click time, so it follows rebinding.
 */
package de.zalvelin.admin.j5vosn.faq;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.news.Article;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class FaqCategoryHolder extends RecyclerView.ViewHolder{
	public Article item;
	ApptitanTextView titleView;
	final FaqAdapter adapter;

	public FaqCategoryHolder(FaqAdapter adapter, LinearLayout v) {
		super(v);
		this.adapter = adapter;
		v.setOnClickListener(new CategoryClickListener(this, adapter));

		titleView = v.findViewById(R.id.faq_list_item_title);
	}
}
