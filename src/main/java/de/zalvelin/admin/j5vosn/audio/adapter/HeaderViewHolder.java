/*
 * Holds the header row: it finds the image view that bindHeader fills and attaches a
 * HeaderClickListener to the whole row. The item field is set on each bind, not here.
 */
package de.zalvelin.admin.j5vosn.audio.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.audio.model.AudioItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    public AudioItem item;
    ApptitanImageView image;
    final AudioListAdapter adapter;

    public HeaderViewHolder(AudioListAdapter adapter, LinearLayout v) {
        super(v);
        this.adapter = adapter;
        v.setOnClickListener(new HeaderClickListener(this, adapter));
        image = v.findViewById(R.id.recycler_header_image);
    }
}
