/*
 * Holder for user messages. The constructor looks up the text, date, attached image and avatar
 * views once; onBindViewHolder fills them and shows the image view only when the message has a
 * file path.
 */
package de.zalvelin.admin.j5vosn.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class UserViewHolder extends RecyclerView.ViewHolder {
    final ChatListAdapter adapter;
    ApptitanTextView title;
    ApptitanTextView date;
    ApptitanImageView image;
    ApptitanImageView avatar;

    public UserViewHolder(ChatListAdapter adapter, LinearLayout itemView) {
        super(itemView);
        this.adapter = adapter;
        this.title = itemView.findViewById(R.id.item_title);
        this.date = itemView.findViewById(R.id.item_date);
        this.image = itemView.findViewById(R.id.item_image_view);
        // The avatar id differs from the moderator layout's avatar id.
        this.avatar = itemView.findViewById(R.id.chat_user_avatar);
    }

}
