/*
 * Adapts a list of AudioItem objects to a RecyclerView with three row kinds: a header image, an
 * empty placeholder and playable audio rows. getItemViewType picks the kind from the item at each
 * position, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from the
 * same position. The list is the object the caller passes in, so changes made here by updateHeader
 * or by the click listeners are seen by its owner. Each such change has to be followed by
 * notifyDataSetChanged before the rows show it.
 */
package de.zalvelin.admin.j5vosn.audio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.app.enums.RowType;
import de.zalvelin.admin.app.handler.AudioPlayer;
import de.zalvelin.admin.j5vosn.modules.audio.model.AudioItem;

import java.util.List;

import org.json.JSONObject;

public class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Expected to hold only AudioItem objects, since every read casts to that type.
     */
    List items;
    Context context;
    private int layoutId;
    private boolean showHeader;
    AudioPlayer player;
    /**
     * Self reference that ItemClickListener reaches through holder.adapter.adapter to call
     * notifyDataSetChanged.
     */
    AudioListAdapter adapter = this;

    public AudioListAdapter(Context context, AudioPlayer player, List items, int layoutId, boolean autoScroll) {
        this.player = player;
        this.items = items;
        this.context = context;
        this.layoutId = layoutId;
        // The constructor's autoScroll flag also switches position 0 into a header row.
        showHeader = autoScroll;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RelativeLayout itemView = (RelativeLayout) LayoutInflater
                .from(parent.getContext())
                .inflate(layoutId, parent, false);

        // Row kinds are compared by RowType ordinal, the same values getItemViewType returns.
        if (viewType == RowType.TYPE_HEADER.ordinal()) {
            LinearLayout vg = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_header_image, parent, false);
            return new HeaderViewHolder(this, vg);
        } else if (viewType == RowType.TYPE_EMPTY.ordinal()) {
            LinearLayout vg = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.apptitan_list_empty_view, parent, false);
            return new EmptyViewHolder(this, vg);
        } else {
            return new ItemViewHolder(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            AudioItem item = (AudioItem) items.get(position);
            vh.item = item;
            vh.title.setString(item.getTitle());
            // The icon follows the item's playing flag, which ItemClickListener and the fragment's
            // callbacks set or clear before notifying.
            if (item.isPlaying()) {
                vh.playPauseIcon.setText(context.getString(R.string.fa_pause));
            } else {
                vh.playPauseIcon.setText(context.getString(R.string.fa_play));
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            AudioItem item = (AudioItem) items.get(position);
            vh.item = item;
            bindHeader(vh, item);
        } else if (holder instanceof EmptyViewHolder) {
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        AudioItem item = (AudioItem) items.get(position);
        // An id of -1 marks the placeholder added when the list is empty. It is tested first, so a
        // lone placeholder at position 0 shows the empty view even when the header is on.
        if (item.getId() == -1) {
            return RowType.TYPE_EMPTY.ordinal();
        } else {
            return isHeaderPosition(position) ? RowType.TYPE_HEADER.ordinal() : RowType.TYPE_ITEM.ordinal();
        }
    }

    private boolean isHeaderPosition(int position) {
        return showHeader && position == 0;
    }

    public void bindHeader(HeaderViewHolder vh, AudioItem item) {
        ImageLoader loader = ImageLoader.getInstance();
        JSONObject file = item.getFile();
        // With a file object, its "string_id" value is handed to the image view to load, scaled to
        // width. Without one, the header image is hidden.
        if (file != null) {
            vh.image.loadImage(loader, file.optString("string_id"), ImageScaleMode.SCALE_TO_WIDTH);
        } else {
            vh.image.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces position 0 in place, so the header shows the given item while the list length stays
     * the same. Callers must notify the adapter afterwards.
     */
    public void updateHeader(AudioItem item) {
        items.remove(0);
        items.add(0, item);
    }
}
