/*
 * RecyclerView adapter for a list of Appointment objects that mixes event rows, section headers
 * and a placeholder row. getItemViewType picks a RowType ordinal for each position,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it from
 * the appointment at that position. The list is held by reference and each element is cast to
 * Appointment, so it must hold nothing else.
 */
package de.zalvelin.admin.j5vosn.modules.event.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.app.enums.RowType;
import de.zalvelin.admin.j5vosn.appointment.Appointment;

import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Application singleton; it supplies the highlight color here, and EventClickListener reaches
     * it through the holder's adapter to switch fragments.
     */
    ApptitanApplication app = ApptitanApplication.getInstance();
    private Context context;
    private List items;
    private ImageLoader imageLoader;

    public EventListAdapter(Context context, int res, List items) {
        super();
        this.context = context;
        this.items = items;
        this.imageLoader = ImageLoader.getInstance();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LinearLayout defaultV = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_module_event_list, viewGroup, false);


        RecyclerView.ViewHolder holder;

        // Type codes are RowType ordinals and must match what getItemViewType returns; any other
        // code falls back to an event row built from defaultV.
        if (viewType == RowType.TYPE_ITEM.ordinal()) {
            LinearLayout v = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_module_event_list, viewGroup, false);
            holder = new EventViewHolder(this, v);
        } else if (viewType == RowType.TYPE_SECTION.ordinal()) {
            LinearLayout v = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_module_event_list_section_header, viewGroup, false);
            holder = new SectionViewHolder(this, v);
        } else if (viewType == RowType.TYPE_EMPTY.ordinal()) {
            LinearLayout v = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.apptitan_list_empty_view, viewGroup, false);
            holder = new EmptyViewHolder(this, v);
        } else {
            holder = new EventViewHolder(this, defaultV);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EventViewHolder) {
            EventViewHolder viewHolder = (EventViewHolder) holder;
            Appointment entry = (Appointment) items.get(position);
            // Stored on the holder so that its click listener reads whichever appointment the row
            // currently shows.
            viewHolder.entry = entry;

            // title
            if (entry.getTitle() != null) {
                // Visibility is set in both branches because holders are recycled; without the
                // GONE case a reused row would keep the previous entry's title, date or image.
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setString(entry.getTitle());

            } else {
                viewHolder.titleView.setVisibility(View.GONE);
            }

            // date
            if (entry.formatDateRange(false) != null) {
                viewHolder.dateView.setVisibility(View.VISIBLE);
                viewHolder.dateView.setString(entry.formatDateRange(false));
            } else {
                viewHolder.dateView.setVisibility(View.GONE);
            }

            // image
            if (entry.getFileStringId() != null) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                // Loads the thumbnail by the entry's file string id through the shared ImageLoader
                // instance.
                viewHolder.imageView.loadImage(this.imageLoader, entry.getFileStringId(), ImageScaleMode.THUMBNAIL);
            } else {
                viewHolder.imageView.setVisibility(View.GONE);
            }
        } else if (holder instanceof SectionViewHolder) {
            SectionViewHolder viewHolder = (SectionViewHolder) holder;
            Appointment entry = (Appointment) items.get(position);

            // title
            if (entry.getTitle() != null) {
                // Section headers are recolored on every bind with the current highlight color.
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(entry.getTitle());

                // get color from app
                viewHolder.titleView.setTextColor(app.getStyleHandler().getHighlightColor());
            } else {
                viewHolder.titleView.setVisibility(View.GONE);
            }
        } else if (holder instanceof EmptyViewHolder) {
        }

    }

    @Override
    public int getItemCount() {
        // Every list element is one row, section headers and the placeholder included.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {

        Appointment object = (Appointment) items.get(position);

        // a single entry without data is shown as the empty view
        if (object.getJsonObject() == null && this.items.size() == 1) {
            return RowType.TYPE_EMPTY.ordinal();
        }

        // An entry whose isSelectable returns true becomes a section header, and all others are
        // event rows. For example, a single entry with a null JSON object is the empty row, but
        // the same entry in a list of two reaches this check.
        if (object.isSelectable()) {
            return RowType.TYPE_SECTION.ordinal();
        } else {
            return RowType.TYPE_ITEM.ordinal();
        }
    }
}
