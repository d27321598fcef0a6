/*
 * Backs the POI RecyclerView with five row kinds: header image, empty view, section title,
 * category and ordinary item. getItemViewType picks the kind from each row's position code and the
 * list sizes, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills it. items holds the rows on screen, allItems the unfiltered source and filteredItems the
 * last filter result. PoiFilter rewrites items and filteredItems, so the row kinds depend on the
 * filter's last output.
 */
package de.zalvelin.admin.j5vosn.poi.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.app.enums.RowType;
import de.zalvelin.admin.j5vosn.model.poi.PoiItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiListAdapter extends RecyclerView.Adapter implements Filterable
{
	/**
	 * The click listeners cast this to ApptitanApplication, so it must be the application object.
	 */
	Context context;
	/**
	 * Module JSON. Header binding reads meta.header_image from it, and category clicks and the
	 * filter's header row reuse it.
	 */
	JSONObject json;
	/**
	 * Rows on screen; PoiFilter may replace this list with its own result list.
	 */
	ArrayList items;
	/**
	 * Source for filtering and for binding the header row.
	 */
	ArrayList allItems;
	ArrayList filteredItems;
	private int layoutId;
	private ApptitanApplication app = ApptitanApplication.getInstance();
	private ImageLoader imageLoader;
	private Filter filter;
	boolean hasHeader;

	/**
	 * Copies each list passed in, so later changes to the caller's lists don't reach the adapter.
	 */
	public PoiListAdapter(Context context, int layoutId, ArrayList poiItems, ArrayList allPoiItems, boolean hasHeader, JSONObject json)
	{
		this.items = new ArrayList(poiItems);
		this.allItems = new ArrayList(allPoiItems);
		this.filteredItems = new ArrayList(poiItems);
		this.filter = new PoiFilter(this);
		this.json = json;
		imageLoader = ImageLoader.getInstance();
		this.context = context;
		this.layoutId = layoutId;
		this.hasHeader = hasHeader;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Inflated up front for ordinary item rows; each other branch replaces it with its own
		// layout.
		LinearLayout v = (LinearLayout)LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.item_module_poi_list, parent, false);
		RecyclerView.ViewHolder viewHolder;

		if (viewType == RowType.TYPE_HEADER.ordinal()) {
			v = (LinearLayout)LayoutInflater.from(parent.getContext())
					.inflate(R.layout.recycler_view_header_image, parent,
							false);

			viewHolder = new PoiHeaderViewHolder(this, v);
		} else if (viewType == RowType.TYPE_EMPTY.ordinal()) {
			v = (LinearLayout)LayoutInflater.from(parent.getContext())
					.inflate(R.layout.apptitan_list_empty_view, parent,
							false);

			viewHolder = new PoiEmptyViewHolder(this, v);
		} else if (viewType == RowType.TYPE_SECTION.ordinal()) {
			v = (LinearLayout)LayoutInflater
					.from(parent.getContext())
					.inflate(R.layout.item_module_contact_list_section_header,
							parent,
							false);

			viewHolder = new PoiSectionViewHolder(this, v);
		} else if (viewType == RowType.TYPE_CATEGORY.ordinal()) {
			v = (LinearLayout)LayoutInflater
					.from(parent.getContext())
					.inflate(R.layout.item_module_poi_list, parent, false);

			viewHolder = new PoiCategoryViewHolder(this, v);
		} else {
			// Any other type code, including TYPE_ITEM, gets an ordinary item holder.
			viewHolder = new PoiItemViewHolder(this, v);
		}

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(
			final RecyclerView.ViewHolder holder,
			int position)
	{
		if (holder instanceof PoiItemViewHolder) {
			PoiItemViewHolder itemHolder = (PoiItemViewHolder) holder;
			PoiItem item = (PoiItem) items.get(position);
			itemHolder.item = item;

			// Set on every binding, because a recycled holder keeps the visibility from its
			// previous row.
			if (item.isHighlighted()) {
				itemHolder.highlightIcon.setVisibility(View.VISIBLE);
			} else {
				itemHolder.highlightIcon.setVisibility(View.GONE);
			}

			itemHolder.iconView.setVisibility(View.VISIBLE);
			itemHolder.titleView.setString(item.getTitle());
			String iconImageUrl = null;

			// getJSONObject throws when the row has no file object, which leaves iconImageUrl
			// null; a file object without src also gives null through the default.
			try {
				JSONObject fileObj = item.getJson().getJSONObject("file");
				iconImageUrl = fileObj.optString("src", null);
			} catch (JSONException e) {
				// no file entry: the icon stays hidden
			}

			// A URL that isNotEmpty rejects, including a missing one, leaves an invisible icon
			// that still takes up space.
			if (app.isNotEmpty(iconImageUrl)) {
				itemHolder.iconView
						.loadImageScaled(imageLoader, iconImageUrl, ImageScaleMode.THUMBNAIL,
								context.getResources()
									   .getDimension(R.dimen.poi_list_item_thumbnail_size));
				itemHolder.iconView.setVisibility(View.VISIBLE);
			} else {
				itemHolder.iconView.setVisibility(View.INVISIBLE);
			}
		} else if (holder instanceof PoiCategoryViewHolder) {
			PoiCategoryViewHolder categoryHolder = (PoiCategoryViewHolder) holder;
			PoiItem item = (PoiItem) items.get(position);
			categoryHolder.item = item;
			String category = item.getCategory();
			String categoryTitle;

			// The general category gets a fixed literal label here, while section rows take a
			// string resource for the same key.
			if (category.equals("general_category")) {
				categoryTitle = "Allgemein";
			} else {
				categoryTitle = category;
			}

			categoryHolder.titleView.setString(categoryTitle);
			// Category rows never show an icon.
			categoryHolder.iconView.setVisibility(View.GONE);
		} else if (holder instanceof PoiSectionViewHolder) {
			PoiSectionViewHolder sectionHolder = (PoiSectionViewHolder) holder;
			PoiItem item = (PoiItem) items.get(position);
			sectionHolder.item = item;
			String category = item.getCategory();
			String categoryTitle;

			if (category.equals("general_category")) {
				categoryTitle = context.getString(
						R.string.contact_general_categoty);
			} else {
				categoryTitle = category;
			}

			sectionHolder.titleView.setText(categoryTitle);
			sectionHolder.titleView.setTextColor(
					app.getStyleHandler().getHighlightColor());

		} else if (holder instanceof PoiHeaderViewHolder) {
			PoiHeaderViewHolder headerHolder = (PoiHeaderViewHolder) holder;
			// Reads from allItems rather than items, so the bound item is whatever allItems holds
			// at this index.
			PoiItem item = (PoiItem) allItems.get(position);
			headerHolder.item = item;
			// Expects json to hold meta.header_image whenever a header row is bound; otherwise
			// this chain throws.
			JSONObject headerImageObj = json.optJSONObject("meta")
											.optJSONObject("header_image");
			String imageUrl = headerImageObj.optString("src");

			if (imageUrl != null) {
				headerHolder.imageView.setVisibility(View.VISIBLE);
				headerHolder.imageView
						.loadImage(ImageLoader.getInstance(), imageUrl, ImageScaleMode.SCALE_TO_WIDTH);
			}
		} else if (holder instanceof PoiEmptyViewHolder) {
		}
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	/**
	 * Decides the row kind in this order: empty, header, category, section, item. Example: with a
	 * header, minSize is 2, so for items [header, placeholder] the placeholder at position 1
	 * becomes the empty row. Every position counts as empty while filteredItems is empty.
	 * Otherwise getPosition 0 means a category row and 2 a section row.
	 */
	@Override
	public int getItemViewType(int position)
	{
		PoiItem item = (PoiItem) items.get(position);
		int minSize = 1;

		if (this.hasHeader) {
			minSize = 2;
		}

		if ((item.getJson() == null && items.size() == minSize) ||
				(filteredItems.size() == 0)) {
			return RowType.TYPE_EMPTY.ordinal();
		} else if (isHeaderPosition(position)) {
			return RowType.TYPE_HEADER.ordinal();
		} else if (item.getPosition() == 0) {
			return RowType.TYPE_CATEGORY.ordinal();
		} else if (item.getPosition() == 2) {
			return RowType.TYPE_SECTION.ordinal();
		} else {
			return RowType.TYPE_ITEM.ordinal();
		}
	}

	/**
	 * Only row 0 can be the header, and only when hasHeader is set.
	 */
	private boolean isHeaderPosition(int position)
	{
		return hasHeader && position == 0;
	}

	@Override
	public Filter getFilter()
	{
		// The constructor already creates the filter, so this only covers a filter field that is
		// null.
		if (filter == null) {
			filter = new PoiFilter(this);
		}

		return filter;
	}
}
