/*
 * Holds a section row's plain title view and its bound Article for FaqAdapter. Taps go to
 * SectionClickListener.
 */
package de.zalvelin.admin.j5vosn.faq;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.news.Article;

class SectionViewHolder extends RecyclerView.ViewHolder{
	public Article item;
	TextView sectionTitle;
	final FaqAdapter adapter;

	public SectionViewHolder(FaqAdapter adapter, LinearLayout v) {
		super(v);
		this.adapter = adapter;
		v.setOnClickListener(new SectionClickListener(this, adapter));

		sectionTitle = v.findViewById(R.id.contact_list_item_section_title);
	}
}
