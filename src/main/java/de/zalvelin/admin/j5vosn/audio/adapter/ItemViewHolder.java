/*
 * Holds one audio row: its title text, its play/pause icon and the item last bound to it, all
 * filled by onBindViewHolder. The row's ItemClickListener reads that item at click time, so a
 * recycled holder acts on the item it currently shows.
 */
package de.zalvelin.admin.j5vosn.audio.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.audio.model.AudioItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanIconView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class ItemViewHolder extends RecyclerView.ViewHolder {
    public AudioItem item;
    final AudioListAdapter adapter;
    ApptitanTextView title;
    ApptitanIconView playPauseIcon;

    public ItemViewHolder(AudioListAdapter adapter, RelativeLayout v) {
        super(v);
        this.adapter = adapter;
        v.setOnClickListener(new ItemClickListener(this, adapter));
        title = v.findViewById(R.id.news_item_title);
        playPauseIcon = v.findViewById(R.id.audio_icon_play_pause);
    }
}
