/*
 * Lists galleries in a RecyclerView with an optional header-image row, a single empty-state row,
 * or one row per gallery with its title, description and thumbnail. getItemViewType picks a
 * RowType ordinal for each position, onCreateViewHolder turns that ordinal into the matching
 * holder, and onBindViewHolder fills that holder from the GalleryItem at the same position. The
 * header is position 0 of the same items list, so hasHeader shifts gallery indices by one, and
 * ItemClickListener undoes that shift. fileUuid, sourceUrl and activity are package-private so
 * that ItemClickListener can open a GridFragment.
 */
package de.zalvelin.admin.j5vosn.modules.gallery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.app.enums.RowType;
import de.zalvelin.admin.j5vosn.gallery.model.GalleryItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GalleryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * A copy of the list passed in, so later changes to the caller's list do not reach the
     * adapter.
     */
    private ArrayList items;
    private Context context;
    private int layoutResId;
    MainActivity activity;
    private ApptitanApplication app;
    private ImageLoader imageLoader;
    private GalleryRecyclerAdapter self = this;
    /**
     * When true, position 0 is bound as the header, and its GalleryItem's JSON supplies the
     * header_image object.
     */
    boolean hasHeader;
    String fileUuid;
    String sourceUrl;

    public GalleryRecyclerAdapter(Context context, int layoutResourceId, List items, boolean hasHeader, final String fileUuid, final String sourceUrl){
        super();
        this.items = new ArrayList(items);
        this.context = context;
        this.layoutResId = layoutResourceId;
        this.hasHeader = hasHeader;
        this.fileUuid = fileUuid;
        this.sourceUrl = sourceUrl;
        imageLoader = ImageLoader.getInstance();
        app = ApptitanApplication.getInstance();
        // The activity is read once here; ItemClickListener later uses it to switch fragments.
        activity = app.getMainActivity();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        RecyclerView.ViewHolder vh;
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false);
        // The view type compares enum ordinals, so the values returned by getItemViewType(int) must use the same
        // RowType ordinals.
        if(viewType == RowType.TYPE_HEADER.ordinal()){
            LinearLayout headerView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_header_image, parent, false);
            vh = new HeaderViewHolder(this, headerView);
        }else if(viewType == RowType.TYPE_EMPTY.ordinal()){
            LinearLayout empty = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.apptitan_list_empty_view, parent, false);
            vh = new EmptyViewHolder(this, empty);
        }
        else{
            vh = new ItemViewHolder(this, v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if(holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            GalleryItem currentItem = (GalleryItem)items.get(pos);
            vh.item = currentItem;
            vh.titleView.setString(currentItem.getTitle());

            // A null description hides the text view. VISIBLE is set again in the other case
            // because a recycled holder may still be GONE from an earlier row.
            if( currentItem.getDescription() == null ){
                vh.descriptionView.setVisibility(View.GONE);
            } else {
                vh.descriptionView.setVisibility(View.VISIBLE);
                vh.descriptionView.setString(currentItem.getDescription());
            }

            // Without an image URL the view is made INVISIBLE rather than GONE, so it still takes
            // up its space in the row.
            if( currentItem.getImageUrl() != null ) {
                vh.imageView.loadImage(imageLoader, currentItem.getImageUrl(), ImageScaleMode.THUMBNAIL);
                vh.imageView.setVisibility(View.VISIBLE);
            } else {
                vh.imageView.setVisibility(View.INVISIBLE);
            }
        }else if(holder instanceof HeaderViewHolder){
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            // The header's data is the GalleryItem at position 0 of items; the header_image src is
            // read from that item's JSON.
            vh.item = (GalleryItem) items.get(pos);
            JSONObject json = vh.item.getJson();
            String headerSrc = json.optJSONObject("header_image").optString("src");
            if( headerSrc != null ){
                vh.headerImage.setVisibility(View.VISIBLE);
                vh.headerImage.loadImage(ImageLoader.getInstance(), headerSrc, ImageScaleMode.SCALE_TO_WIDTH);
            }
        }else if(holder instanceof EmptyViewHolder){
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header and empty rows, because both are entries in items.
        return items.size();
    }

    /**
     * The empty row is chosen only when the list holds exactly one item that has no JSON. An empty
     * list never reaches this method, because getItemCount() returns zero.
     */
    @Override
    public int getItemViewType(int position){
        GalleryItem item = (GalleryItem) items.get(position);

        // For example, a list with one item whose JSON is null gives TYPE_EMPTY even when
        // hasHeader is true, while two items with hasHeader true give TYPE_HEADER at 0 and
        // TYPE_ITEM at 1.
        if(item.getJson() == null && items.size() == 1) {
            return RowType.TYPE_EMPTY.ordinal();
        }
        return isHeaderPosition(position) ? RowType.TYPE_HEADER.ordinal() : RowType.TYPE_ITEM.ordinal();
    }

    private boolean isHeaderPosition(int position){
        if(hasHeader && position == 0){
            return true;
        }
        return false;
    }
}
