/*
 * Turns a list of ModuleItems into RecyclerView rows of three kinds: a header image,
 * title-and-icon items and an empty placeholder. getItemViewType decides each row's kind,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it from
 * the item at that position. The holders' click listeners reach the application and main activity
 * through this adapter.
 */
package de.zalvelin.admin.j5vosn.navigation.adapter;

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
import de.zalvelin.admin.app.model.ModuleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The RecyclerView Adapter for the Submenu.
 */
public class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ModuleItem> items;
    private int layoutId;
    private boolean showHeader;
    ApptitanApplication app;
    MainActivity activity;

    public NavigationAdapter(Context ctx, int resource, List<ModuleItem> items, boolean showHeader) {
        // Copies the list, so later changes to the caller's list do not affect the rows.
        this.items = new ArrayList<>(items);
        this.context = ctx;
        this.layoutId = resource;
        this.showHeader = showHeader;
        this.app = ApptitanApplication.getInstance();
        this.activity = this.app.getMainActivity();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The item layout is inflated first and kept only by the item branch; the header and empty
        // branches replace it with their own layout.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_navigation_list, parent, false);

        if (viewType == RowType.TYPE_HEADER.ordinal()) {
            layout = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_header_image, parent, false);
            holder = new HeaderViewHolder(this, layout);
        } else if (viewType == RowType.TYPE_EMPTY.ordinal()) {
            layout = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.apptitan_list_empty_view, parent, false);
            holder = new EmptyViewHolder(this, layout);
        } else {
            holder = new ItemViewHolder(this, layout);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            ModuleItem item = this.items.get(position);
            itemHolder.item = item;
            itemHolder.titleView.setString(item.getTitle());

            // The icon value is cast to a single char and shown as text in the icon view.
            String ficon = Character.toString((char) item.getIcon());
            itemHolder.iconView.setText(ficon);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.item = this.items.get(position);
            // The header item carries the menu's meta object as its JSON, so this reads
            // meta.header_image.src, and that object must contain header_image.
            String uri = headerHolder.item.getJson().optJSONObject("header_image").optString("src");
            if (uri != null) {
                headerHolder.imageView.setVisibility(View.VISIBLE);
                headerHolder.imageView.loadImage(ImageLoader.getInstance(), uri, ImageScaleMode.SCALE_TO_WIDTH);
            }
        } else if (holder instanceof EmptyViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ModuleItem item = this.items.get(position);
        // A lone item without JSON is the placeholder SubmenuFragment adds for an empty menu; for
        // example, items = [placeholder] gives TYPE_EMPTY at position 0.
        if(item.getJson() == null && this.items.size() == 1 ) return RowType.TYPE_EMPTY.ordinal();
        return isHeaderPosition(position) ? RowType.TYPE_HEADER.ordinal() : RowType.TYPE_ITEM.ordinal();
    }

    private boolean isHeaderPosition(int position) {
        // Only position 0 can be a header, and only when showHeader is set; with showHeader true,
        // positions 1 and up are TYPE_ITEM.
        return this.showHeader && position == 0;
    }
}
