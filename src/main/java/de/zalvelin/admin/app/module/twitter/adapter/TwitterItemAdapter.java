/*
 * Turns a list of Tweet objects into RecyclerView rows of three kinds: an optional header image,
 * ordinary tweet rows, and a single empty-state row. getItemViewType picks the kind for each
 * position, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * copies the Tweet at that position into the holder's views. Positions map straight onto the list,
 * so the header entry occupies index 0 and the first tweet sits at index 1. The constructor copies
 * the list, so later changes to the caller's list are not seen.
 */
package de.zalvelin.admin.app.module.twitter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.app.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.app.enums.RowType;
import de.zalvelin.admin.j5vosn.tweet.Tweet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TwitterItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private int layoutResId;
    private boolean hasHeader;
	private Context context;
	/**
	 * Package-visible so the link click listeners can reach the current activity.
	 */
	ApptitanApplication application;
	private ArrayList items;
	private ImageLoader imageLoader;

	public TwitterItemAdapter(Context context, int layoutResId, List data, boolean hasHeader) {
		this.items = new ArrayList(data);
		this.context = context;
		this.layoutResId = layoutResId;
        this.hasHeader = hasHeader;
		this.imageLoader = ImageLoader.getInstance();
		this.application = ApptitanApplication.getInstance();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LinearLayout view = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

		// View types are RowType ordinals, matching what getItemViewType returns.
		if (viewType == RowType.TYPE_HEADER.ordinal()) {
			LinearLayout headerView = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_header_image, parent, false);
            return new HeaderViewHolder(this, headerView);
		} else if (viewType == RowType.TYPE_EMPTY.ordinal()) {
            LinearLayout emptyView = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.apptitan_list_empty_view, parent, false);
            return new EmptyViewHolder(this, emptyView);
        } else {
			return new ItemViewHolder(this, view);
		}
	}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Holders are recycled, so every optional field below is set to VISIBLE or GONE on each
		// bind. Leaving one out would let a row keep a previous tweet's visibility.
		if (holder instanceof ItemViewHolder) {
			ItemViewHolder itemHolder = (ItemViewHolder) holder;
			Tweet item = (Tweet) items.get(position);
			itemHolder.item = item;
			if (item.getProfileImageUrl() != null) {
				itemHolder.profileImage.setVisibility(View.VISIBLE);
				itemHolder.profileImage.loadImageScaled(imageLoader, item.getProfileImageUrl(), ImageScaleMode.EXTERNAL, context.getResources().getDimension(R.dimen.twitter_profile_image_size));
			} else {
				itemHolder.profileImage.setVisibility(View.GONE);
			}

			if (item.getUserName() != null) {
				itemHolder.author.setVisibility(View.VISIBLE);
				itemHolder.author.setString(item.getUserName());
			} else {
				itemHolder.author.setVisibility(View.GONE);
			}

            // For a retweet the label reads the localized retweeted-by string, a space, then the
            // retweeter's name.
            if (item.isRetweet()) {
                String retweetString = context.getString(R.string.twitter_module_retweeted_by);
                itemHolder.channelOwner.setText(retweetString + " " + item.getRetweeterName());
                itemHolder.retweetedContainer.setVisibility(View.VISIBLE);
            } else {
                itemHolder.retweetedContainer.setVisibility(View.GONE);
            }

			if (item.getDateText() != null) {
				itemHolder.date.setVisibility(View.VISIBLE);
				itemHolder.date.setString(item.getDateText());
			} else {
				itemHolder.date.setVisibility(View.GONE);
			}

			String desc = item.getText();
			if (desc != null) {
				itemHolder.description.setVisibility(View.VISIBLE);
				itemHolder.description.setString(desc);
			} else {
				itemHolder.description.setVisibility(View.GONE);
			}

			// The listeners capture this Tweet, so each bind installs fresh ones for the row's
			// current tweet.
			Tweet clickedItem = itemHolder.item;
			if (item.getDisplayUrl() != null) {
				itemHolder.link.setVisibility(View.VISIBLE);
				itemHolder.link.setString(item.getDisplayUrl());
				itemHolder.link.setOnClickListener(new LinkClickListener(this, clickedItem));
			} else {
				itemHolder.link.setVisibility(View.GONE);
			}

			// The image and its link text are shown or hidden together, keyed on the media URL.
			// The link text shows the media display URL, while a tap opens the media link.
			if (item.getMediaUrl() != null) {
				itemHolder.imageLink.setOnClickListener(new ImageLinkClickListener(this, clickedItem));
				itemHolder.image.setVisibility(View.VISIBLE);
				String url = item.getMediaUrl();
				itemHolder.image.loadImage(imageLoader, url, ImageScaleMode.EXTERNAL);
				itemHolder.imageLink.setVisibility(View.VISIBLE);
				itemHolder.imageLink.setString(item.getMediaDisplayUrl());
			} else {
				itemHolder.image.setVisibility(View.GONE);
				itemHolder.imageLink.setVisibility(View.GONE);
			}
		} else if (holder instanceof HeaderViewHolder) {
			HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
			Tweet item = (Tweet) items.get(position);
			headerViewHolder.item = item;
			// The header Tweet wraps the fragment's meta object, from which the header_image src
			// is read.
			JSONObject headerImageObject = headerViewHolder.item.getJson().optJSONObject("header_image");
			String headerImageUrl = headerImageObject.optString("src");

			if (headerImageUrl != null) {
				headerViewHolder.headerImage.setVisibility(View.VISIBLE);
				headerViewHolder.headerImage.loadImage(ImageLoader.getInstance(), headerImageUrl, ImageScaleMode.SCALE_TO_WIDTH);
			}
		}
	}

	@Override
	public int getItemCount() {
		// Counts the header and any placeholder entry, so it is never zero for lists built by
		// TwitterFragment.
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The empty check runs first. With one placeholder Tweet whose JSON is null and hasHeader
		// false, size 1 equals placeholderOnlySize, so position 0 becomes TYPE_EMPTY. With
		// hasHeader true and items [header, t1, t2], position 0 is TYPE_HEADER and positions 1 and
		// 2 are TYPE_ITEM.
		Tweet tweet = (Tweet) items.get(position);
        // the list holds only the placeholder item (plus the header, if any)
        int placeholderOnlySize = hasHeader ? 2 : 1;
        if (tweet.getJson() == null && items.size() == placeholderOnlySize) {
            return RowType.TYPE_EMPTY.ordinal();
        } else if (isHeaderPosition(position)) {
            return RowType.TYPE_HEADER.ordinal();
        } else {
            return RowType.TYPE_ITEM.ordinal();
        }
    }

    /**
     * True only for position 0, and only when the adapter was built with a header.
     */
    private boolean isHeaderPosition(int position) {
        if (hasHeader && position == 0) {
            return true;
        }
        return false;
    }
}
