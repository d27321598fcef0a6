/*
 * Caches the views of one tweet row so that binding does not search the layout again. The adapter
 * fills them from the Tweet it assigns to item and hides the ones whose data is missing. The row's
 * own click listener reads item at tap time, so it sees the tweet currently bound even after the
 * holder is recycled.
 */
package de.zalvelin.admin.app.module.twitter.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.app.R;
import de.zalvelin.admin.j5vosn.tweet.Tweet;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Reassigned on every bind; null until the first bind.
     */
    public Tweet item;
    final TwitterItemAdapter adapter;
    ApptitanImageView image;
    ApptitanImageView profileImage;
    ApptitanTextView author;
    ApptitanTextView date;
    ApptitanTextView description;
    ApptitanTextView link;
    ApptitanTextView imageLink;
    /**
     * Shown only for retweets; channelOwner inside it carries the retweeted-by text.
     */
    LinearLayout retweetedContainer;
    ApptitanTextView channelOwner;

    public ItemViewHolder(TwitterItemAdapter adapter, LinearLayout itemView) {
        super(itemView);

        this.adapter = adapter;

        itemView.setOnClickListener(new ItemClickListener(this, adapter));
        image = itemView.findViewById(R.id.twitter_image_image_view);
        profileImage = itemView.findViewById(R.id.twitter_profile_image_view);
        author = itemView.findViewById(R.id.twitter_item_author);
        date = itemView.findViewById(R.id.twitter_item_date);
        description = itemView.findViewById(R.id.twitter_item_description);
        link = itemView.findViewById(R.id.twitter_item_link);
        imageLink = itemView.findViewById(R.id.twitter_item_image_link);
        retweetedContainer = itemView.findViewById(R.id.twitter_retweeted_container);
        channelOwner = itemView.findViewById(R.id.twitter_channel_owner);
    }
}
