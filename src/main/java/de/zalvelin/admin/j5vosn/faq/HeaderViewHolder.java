/*
 * Holds the FAQ header row's image view and its bound Article. FaqAdapter loads the header image
 * into it, and taps go to HeaderClickListener.
 */
package de.zalvelin.admin.j5vosn.faq;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.news.Article;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

class HeaderViewHolder extends RecyclerView.ViewHolder{
	public Article item;
	ApptitanImageView headerImage;
	final FaqAdapter adapter;

	public HeaderViewHolder(FaqAdapter adapter, LinearLayout v) {
		super(v);
		this.adapter = adapter;
		v.setOnClickListener(new HeaderClickListener(this, adapter));

		headerImage = v.findViewById(R.id.recycler_header_image);
	}
}
