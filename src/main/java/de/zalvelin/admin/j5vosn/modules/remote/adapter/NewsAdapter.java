package de.zalvelin.admin.j5vosn.modules.remote.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.remoteui.model.ListItemModel;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

import java.util.List;

/**
 * Custom adapter implementation.
 */
public class NewsAdapter extends ArrayAdapter {

    /**
     * The news items list.
     */
    private List items;

    /**
     * The layout for the list item.
     */
    private int layoutResource;

    /**
     * Creates a new instance of this {@link de.zalvelin.admin.j5vosn.modules.remote.adapter.NewsAdapter}.
     * 
     * @param context
     *            the context in which this {@link de.zalvelin.admin.j5vosn.modules.remote.adapter.NewsAdapter} was created.
     * @param layoutResource
     *            the layout for the list item.
     * @param objects
     *            the news items list.
     */
    public NewsAdapter(Context context, int layoutResource, List objects) {
        super(context, layoutResource, objects);
        this.items = objects;
        this.layoutResource = layoutResource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetch the news item in the current position.
        ListItemModel listItem = (ListItemModel)items.get(position);

        // A non-null convertView is assumed to come from this adapter and to carry a ViewHolder
        // tag.
        View view = convertView;

        // Inflate the layout.
        LayoutInflater inflater = LayoutInflater.from(getContext());

        ViewHolder holder;

        // If there is no view to recycle.
        if (view == null) {
            // Inflate the layout.
            view = inflater.inflate(layoutResource, null);
            // Create a new view holder.
            holder = new ViewHolder(this);
            // Relate layout elements with fields in the holder.
            holder.titleView = (ApptitanTextView)view.findViewById(R.id.news_item_title);
            holder.descriptionView = view.findViewById(R.id.news_item_description);
            // The holder is stored on the view so a recycled row skips the findViewById lookups.
            view.setTag(holder);

        } else {
            // Recycle the view holder.
            holder = (ViewHolder)view.getTag();
        }

        // Set the title.
        holder.titleView.setString(listItem.getTitle());

        if (ApptitanApplication.getInstance().isNotEmpty(listItem.getDescription())) {
            // Display the description and render the HTML tags.
            String renderedDescription = Html.fromHtml(listItem.getDescription()).toString();
            // Html.fromHtml puts U+FFFC where an embedded object such as an image stood; turning
            // it into a space keeps it out of the shown text.
            renderedDescription = renderedDescription.replace('\uFFFC', ' ');
            // A single pass only merges pairs, so three spaces in a row still leave two.
            renderedDescription = renderedDescription.replace("  ", " ");
            // Line breaks from paragraphs become spaces so the description reads as one line; trim
            // drops the ends left by leading or trailing tags.
            renderedDescription = renderedDescription.replace("\n", " ").trim();
            holder.descriptionView.setString(renderedDescription);
            holder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            // A recycled row may still show an older description, so it is hidden whenever the
            // current item has none.
            holder.descriptionView.setVisibility(View.GONE);
        }
        return view;
    }

}
