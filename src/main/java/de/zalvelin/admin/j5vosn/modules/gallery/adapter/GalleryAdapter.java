/*
 * Supplies GalleryImage thumbnails to a grid: each getView call inflates a row, loads the item's
 * source as a thumbnail and tags the row with a ThumbnailHolder.
 */
package de.zalvelin.admin.j5vosn.modules.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.j5vosn.gallery.model.GalleryImage;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

import java.util.List;

public class GalleryAdapter extends ArrayAdapter{

    private List items;

    public GalleryAdapter(Context context, int layoutResourceId, List items){
        // The same list goes to ArrayAdapter and into the items field, so the count and getView
        // work on the same data.
        super(context, layoutResourceId, items);
        this.items = items;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View row, ViewGroup parent){
        ThumbnailHolder holder = new ThumbnailHolder(this);

        // The list must hold GalleryImage objects, because any other element fails this cast.
        GalleryImage item = (GalleryImage) items.get(position);

        // A new row is inflated on every call, whatever row is passed in, and without a parent.
        row = LayoutInflater.from(getContext()).inflate(R.layout.item_module_gallery_gridview, null);

        holder.thumbnail = row.findViewById(R.id.module_gallery_detail_item_imageview);
        ImageLoader l = ImageLoader.getInstance();
        holder.thumbnail.loadImage(l, item.getSource(), ImageScaleMode.THUMBNAIL);
        row.setTag(holder);

        return row;
    }
}
