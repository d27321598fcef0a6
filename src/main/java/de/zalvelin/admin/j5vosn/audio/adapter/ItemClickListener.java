/*
 * Handles a tap on an audio row by toggling playback. Tapping the row whose URL the player already
 * has stops it, and tapping any other row makes that row the header and starts it.
 */
package de.zalvelin.admin.j5vosn.audio.adapter;

import android.view.View;
import android.widget.Toast;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.audio.model.AudioItem;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;
import de.galdebex.android.lunamas.util.NetworkUtil;

import java.util.List;

class ItemClickListener implements View.OnClickListener {
    final ItemViewHolder holder;
    final AudioListAdapter adapter;

    ItemClickListener(ItemViewHolder holder, AudioListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        AudioItem item = holder.item;
        // All flags are cleared first, so at most one row shows the pause icon. The stop branch
        // relies on this to show the play icon again.
        for (AudioItem x : (List<AudioItem>) holder.adapter.items) {
            x.setPlaying(false);
        }
        holder.adapter.adapter.notifyDataSetChanged();
        if (item.getUrl().equals(holder.adapter.player.getCurrentUrl())) {
            if (holder.adapter.player.isPlaying()) {
                holder.adapter.player.stop();
            }
        } else {
            // For a new item, it is copied into the header slot, marked and redrawn. Playback
            // starts only when the network is reachable, otherwise a short toast appears. The
            // context is cast to ApptitanApplication, so the adapter must be built with the
            // application as its context, as the fragment does.
            holder.adapter.updateHeader(item);
            item.setPlaying(true);
            holder.adapter.adapter.notifyDataSetChanged();
            if (NetworkUtil.isNetworkAvailable(holder.adapter.context)) {
                LoadingIndicator.show(((ApptitanApplication) holder.adapter.context).getCurrentActivity());
                holder.adapter.player.play(item.getUrl(), item.getTitle());
            } else {
                Toast.makeText(holder.adapter.context, R.string.network_unavailable_short, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
