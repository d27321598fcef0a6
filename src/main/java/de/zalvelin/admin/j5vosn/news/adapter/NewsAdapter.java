/*
 * Turns a list of Publication objects into RecyclerView rows of three kinds: an optional header
 * image at position 0, regular news rows, and an empty-state row. getItemViewType picks the kind
 * from the position, the showHeader flag and whether the list holds only the placeholder
 * publication whose JSON is null; onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. The row layout chosen by the caller also decides how item images are
 * scaled.
 */
package de.zalvelin.admin.j5vosn.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.app.enums.RowType;
import de.zalvelin.admin.j5vosn.publication.Publication;

import org.json.JSONObject;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    /**
     * Shared with NewsListFragment, which may append a null-JSON placeholder; every element is
     * cast to Publication.
     */
    private List items;
    private Context context;
    private int layoutResId;
    private boolean showHeader;
    private boolean showPreview;

    public NewsAdapter(Context context, List items, int layoutResId, boolean showHeader, boolean showPreview) {
        this.items = items;
        this.context = context;
        this.layoutResId = layoutResId;
        this.showHeader = showHeader;
        this.showPreview = showPreview;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The caller's row layout is inflated for every view type but only used for regular items;
        // header and empty rows inflate their own layouts. Each layout root must be a LinearLayout
        // or the cast throws.
        LinearLayout view = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);

        RecyclerView.ViewHolder vh;
        if (viewType==RowType.TYPE_HEADER.ordinal()) {
            LinearLayout header = (LinearLayout)LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_header_image, viewGroup, false);
            vh = new HeaderViewHolder(this, header);
        } else if (viewType == RowType.TYPE_EMPTY.ordinal()) {
            LinearLayout empty = (LinearLayout)LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.apptitan_list_empty_view, viewGroup, false);
            vh = new EmptyViewHolder(this, empty);
        } else {
            vh = new ItemViewHolder(this, view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        if (vh instanceof ItemViewHolder) {
            ItemViewHolder h = (ItemViewHolder) vh;

            Publication item = (Publication) items.get(i);
            h.item = item;
            ImageLoader loader = ImageLoader.getInstance();

            h.title.setString(item.getTitle());

            if (h.date != null) {
                h.date.setString(ApptitanApplication.getInstance().formatDate(item.getPubDate().optString("date"), false));
            }
            // Removes script elements, case-insensitively and non-greedily up to a self-closing
            // end or closing tag, before the HTML is rendered to text.
            String descriptionString = item.getDescription().replaceAll("(?i)<script.*?(/>|</script>)","");
            // Object replacement characters left by images become spaces; doubled spaces are
            // collapsed once, before newlines are turned into spaces, and the result is trimmed
            // into a single-line preview.
            String description = Html.fromHtml(descriptionString, null, null)
                    .toString().replace('\uFFFC', ' ').replace("  ", " ").replace("\n", " ").trim();
            h.description.setString(description);
            if (showPreview) {
                h.description.setVisibility(View.VISIBLE);
            } else {
                h.description.setVisibility(View.GONE);
            }

            // Rows without a file id hide the image; the big_item layout scales the image to its
            // width, any other layout loads a thumbnail.
            if (item.getFileId()==null) {
                h.image.setVisibility(View.GONE);
            } else {
                h.image.setVisibility(View.VISIBLE);
                if (layoutResId == R.layout.item_module_news_list_big_item) {
                    h.image.loadImage(loader, item.getFileId(), ImageScaleMode.SCALE_TO_WIDTH);
                } else {
                    h.image.loadImage(loader, item.getFileId(), ImageScaleMode.THUMBNAIL);

                }
            }
        } else if (vh instanceof HeaderViewHolder) {
            HeaderViewHolder h = (HeaderViewHolder) vh;
            // The header publication wraps the fragment's meta object, so its JSON carries the
            // header_image entry whose src is loaded here.
            h.item = (Publication) items.get(i);
            JSONObject imageObject = h.item.getJson().optJSONObject("header_image");
            String headerImage = imageObject.optString("src");
            if (headerImage != null) {
                h.headerImage.setVisibility(View.VISIBLE);
                ImageLoader loader = ImageLoader.getInstance();
                h.headerImage.loadImage(loader, headerImage, ImageScaleMode.SCALE_TO_WIDTH);
            }
        } else if (vh instanceof EmptyViewHolder) {
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Publication item = (Publication)items.get(position);
        // A row is the empty view only when its JSON is null and the list holds nothing but the
        // placeholder plus the header when shown: with showHeader true and items [meta,
        // placeholder], size is 2, position 0 has JSON and becomes the header, position 1 becomes
        // TYPE_EMPTY.
        if (item.getJson()==null && items.size()==(showHeader?2:1)) {
            return RowType.TYPE_EMPTY.ordinal();
        }
        // View types are RowType ordinals, which onCreateViewHolder compares against.
        if (isHeaderPosition(position)) {
            return RowType.TYPE_HEADER.ordinal();
        } else {
            return RowType.TYPE_ITEM.ordinal();
        }
    }

    /**
     * Only position 0 can be the header, and only when showHeader is set.
     */
    private boolean isHeaderPosition(int position) {
        if (showHeader && position == 0) {
            return true;
        } else {
            return false;
        }
    }

}
