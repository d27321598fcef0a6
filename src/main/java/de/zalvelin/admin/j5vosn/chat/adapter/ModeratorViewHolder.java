/*
 * Holder for moderator replies. The constructor looks up the title, text, date and avatar views
 * once, so onBindViewHolder only sets content on recycled holders. The ids item_title and
 * item_date are shared with the user row layout.
 */
package de.zalvelin.admin.j5vosn.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class ModeratorViewHolder extends RecyclerView.ViewHolder {
    final ChatListAdapter adapter;
    ApptitanTextView moderatorTitle;
    ApptitanTextView title;
    ApptitanTextView date;
    ApptitanImageView avatar;

    /**
     * The four lookups return null if the moderator layout lacks an id, and binding would then
     * fail on that field.
     */
    public ModeratorViewHolder(ChatListAdapter adapter, LinearLayout itemView) {
        super(itemView);
        this.adapter = adapter;
        this.moderatorTitle = itemView.findViewById(R.id.chat_moderator_title);
        this.title = itemView.findViewById(R.id.item_title);
        this.date = itemView.findViewById(R.id.item_date);
        this.avatar = itemView.findViewById(R.id.chat_moderator_avatar);
    }

}
