/*
 * Renders each stored scan as a row showing its value, its formatted scan date and a star that
 * toggles favorite status, or the shared empty view for the id -1 placeholder. Rows reuse recycled
 * views through a ScanViewHolder kept in the view's tag. Star taps go back to
 * ScanFragment.toggleFavorite with the row's adapter index.
 */
package de.zalvelin.admin.j5vosn.qrscan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.contenttype.ScanFragment;
import de.zalvelin.admin.app.database.dao.QrCodeScan;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScanListAdapter extends ArrayAdapter {

    /**
     * Package-private so FavoriteClickListener can reach toggleFavorite.
     */
    ScanFragment fragment;
    /**
     * Same list object handed to ArrayAdapter, so it reflects the adapter's clear and add calls.
     */
    private List items;
    private int layoutResId;

    public ScanListAdapter(Context context, ScanFragment frag, int textResourceId, List scanItems) {
        super(context, textResourceId, scanItems);
        fragment = frag;
        items = scanItems;
        layoutResId = textResourceId;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ScanViewHolder viewHolder = null;
        QrCodeScan qrCodeScan = (QrCodeScan) items.get(position);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The placeholder is inflated fresh each time, ignores convertView and gets no tag.
        if (qrCodeScan.getId() == -1) {
            view = inflater.inflate(R.layout.apptitan_list_empty_view, null);
        } else {
            if (view == null) {
                view = inflater.inflate(layoutResId, null);
                viewHolder = new ScanViewHolder(this);
                viewHolder.valueText = view.findViewById(R.id.scan_value);
                viewHolder.dateText = (ApptitanTextView) view.findViewById(R.id.scan_date);
                viewHolder.favoriteContainer = view.findViewById(R.id.scan_is_favorite_container);
                viewHolder.favoriteIcon = view.findViewById(R.id.scan_is_favorite_icon);
                view.setTag(viewHolder);
            } else {
                // A recycled placeholder view carries no tag, so viewHolder can still be null
                // here.
                viewHolder = (ScanViewHolder) view.getTag();
            }

            if (viewHolder == null) {
                // Compares the recycled view's id with that of a fresh empty-view inflation; if
                // they match, a proper row layout replaces it before the holder is built.
                if (view.getId() == inflater.inflate(R.layout.apptitan_list_empty_view, null).getId()) {
                    view = inflater.inflate(R.layout.item_module_qrcodescanner_scanlist, null);
                }
                viewHolder = new ScanViewHolder(this);
                viewHolder.valueText = view.findViewById(R.id.scan_value);
                viewHolder.dateText = (ApptitanTextView) view.findViewById(R.id.scan_date);
                viewHolder.favoriteContainer = view.findViewById(R.id.scan_is_favorite_container);
                viewHolder.favoriteIcon = view.findViewById(R.id.scan_is_favorite_icon);
                view.setTag(viewHolder);
            }

            viewHolder.valueText.setString(qrCodeScan.getScanValue());
            // Shows day.month.year hours:minutes in the device's default time zone.
            DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            Date scanDate = new Date(qrCodeScan.getScanDate());
            viewHolder.dateText.setString(dateFormat.format(scanDate));
            if (qrCodeScan.getIsFavorite()) {
                viewHolder.favoriteIcon.setImageResource(R.drawable.ic_star);
            } else {
                viewHolder.favoriteIcon.setImageResource(R.drawable.ic_star_outline);
            }

            // A new listener on each bind ties the star to this row's current adapter index, since
            // recycled views move between positions.
            viewHolder.favoriteContainer.setOnClickListener(new FavoriteClickListener(this, position));

        }

        return view;
    }
}
