/*
 * Holds the header image row at position 0. The adapter assigns the header Tweet to item and loads
 * the image into headerImage each time it binds the row.
 */
package de.zalvelin.admin.app.module.twitter.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.app.R;
import de.zalvelin.admin.j5vosn.tweet.Tweet;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

class HeaderViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Set on each bind, not in the constructor.
	 */
	public Tweet item;
    final TwitterItemAdapter adapter;
	ApptitanImageView headerImage;

	public HeaderViewHolder(TwitterItemAdapter adapter, LinearLayout itemView) {
		super(itemView);

        this.adapter = adapter;

		itemView.setOnClickListener(new HeaderClickListener(this, adapter));
		headerImage = itemView.findViewById(R.id.recycler_header_image);
	}
}
