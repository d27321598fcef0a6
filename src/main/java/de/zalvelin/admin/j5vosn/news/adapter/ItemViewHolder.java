/*
 * Holds one regular news row: the constructor looks up the image, title, date and description
 * views and attaches an ItemClickListener, and NewsAdapter's binding sets item so the listener
 * knows which publication to open.
 */
package de.zalvelin.admin.j5vosn.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.publication.Publication;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class ItemViewHolder extends RecyclerView.ViewHolder {

    final NewsAdapter adapter;
    public Publication item;
    ApptitanImageView image;
    ApptitanTextView title;
    /**
     * Null when the row layout has no view with this id, which is why the adapter checks it before
     * use.
     */
    ApptitanTextView date;
    ApptitanTextView description;

    public ItemViewHolder(final NewsAdapter adapter, LinearLayout v) {
        super(v);
        this.adapter = adapter;
        v.setOnClickListener(new ItemClickListener(this, adapter));
        image = v.findViewById(R.id.news_image_image_view);
        title = v.findViewById(R.id.news_item_title);
        date = v.findViewById(R.id.news_item_date);
        description = v.findViewById(R.id.news_item_description);
    }

}
