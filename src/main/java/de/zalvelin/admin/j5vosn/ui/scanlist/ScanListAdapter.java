package de.zalvelin.admin.j5vosn.ui.scanlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.database.dao.PreviewScan;
import de.zalvelin.admin.j5vosn.previewscanner.PreviewScanFragment;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the list of previous scans
 */
public class ScanListAdapter extends ArrayAdapter {

    PreviewScanFragment listener;

    private int layoutResId;
    private List items;

    /**
     * Constructor
     *
     * @param context    Current context
     * @param listener   Listener class (in our case the PreviewScanFragment)
     * @param viewResId  Layout ressource id for rows
     * @param objects    List of previews scans as result
     */
    public ScanListAdapter(Context context, PreviewScanFragment listener, int viewResId, List objects) {
        super(context, viewResId, objects);
        this.listener = listener;
        items = objects;
        layoutResId = viewResId;

    }

    /**
     * Method to construct a row for list
     * @param position Position of the row
     * @param currentView Current view view
     * @param parent ViewGroup
     * @return View for this position
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View currentView, ViewGroup parent) {
        PreviewScan item = (PreviewScan) items.get(position);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View view;
        // An item with id -1 stands for an empty result and gets the empty-list layout.
        if (item.getId() == -1) {
            // This view carries no ViewHolder tag, so when it is recycled it reaches the holder ==
            // null branch below.
            view = mInflater.inflate(R.layout.apptitan_list_empty_view, null);
        }

        else {
            ViewHolder holder;// to reference the child views for later actions

            // cache row if possible
            if (currentView == null) {
                view = mInflater.inflate(layoutResId, null);
                holder = new ViewHolder(this);
                //application title
                holder.appName = (ApptitanTextView) view
                        .findViewById(R.id.scan_app_name);
                //creation date
                holder.date = (ApptitanTextView) view
                        .findViewById(R.id.scan_date);
                //favorite icon container
                holder.favoriteContainer = view.findViewById(R.id.scan_is_favorite_container);

                //favorite star
                holder.favoriteIcon = view.findViewById(R.id.scan_is_favorite_icon);

                // remember view's child elements to avoid multiple lookups
                view.setTag(holder);

            }
            // get cached row
            else {
                view = currentView;
                holder = (ViewHolder) view.getTag();
            }

            // no ViewHolder created yet --> create one
            if (holder == null) {
                // if previously no item could be found (no scans) then check if
                // we need to inflate another view
                if (view.getId() == mInflater.inflate(
                        R.layout.apptitan_list_empty_view, null).getId()) {
                    view = mInflater.inflate(
                            R.layout.item_module_previewscanner_scanlist, null);
                }
                // create view Holder
                holder = new ViewHolder(this);
                //application title
                holder.appName = (ApptitanTextView) view
                        .findViewById(R.id.scan_app_name);
                //creation date
                holder.date = (ApptitanTextView) view
                        .findViewById(R.id.scan_date);
                //favorite icon container
                holder.favoriteContainer = view.findViewById(R.id.scan_is_favorite_container);

                //favorite star
                holder.favoriteIcon = view.findViewById(R.id.scan_is_favorite_icon);

                // remember view's child elements to avoid multiple lookups
                view.setTag(holder);
            }

            // set values
            //application title
            holder.appName.setString(item.getAppName());

            //creation date
            DateFormat dateDF = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            // The scan date is taken as epoch milliseconds.
            Date dateD = new Date(item.getScanDate());
            String preItemDatePrefix = getContext().getString(
                    R.string.previewitem_date_prefix);
            holder.date.setString(preItemDatePrefix + " " + dateDF.format(dateD)
                    + "Uhr");

            //favorite icon
            if (item.getIsFavorite()) {
                holder.favoriteIcon.setImageResource(R.drawable.ic_star);
            }
            else {
                holder.favoriteIcon.setImageResource(R.drawable.ic_star_outline);
            }
            // A new listener is set on every bind so it always holds the current row position.
            holder.favoriteContainer.setOnClickListener(new FavoriteClickListener(this, position));
        }
        return view;
    }
}
