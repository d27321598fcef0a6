/*
 * Shows a list of ChatMessage objects in a RecyclerView as one of four row kinds. getItemViewType
 * picks the kind from each message's JSON, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills that holder from the same position. The list is held by
 * reference and never changed here, and each access casts its elements to ChatMessage, so it must
 * hold only that type.
 */
package de.zalvelin.admin.j5vosn.chat.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.app.enums.RowType;
import de.zalvelin.admin.j5vosn.chat.model.ChatMessage;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ApptitanApplication app;

    /**
     * Read by position in all three callbacks; its size is the row count.
     */
    private List items;


    public ChatListAdapter(Context context, List items) {
        this.app = ApptitanApplication.getInstance();
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        ChatMessage item = (ChatMessage) items.get(position);
        // Stays null when there is no JSON, so optString is never called on a null object.
        String headerText = null;
        if (item.getJson() != null) {
            headerText = item.getJson().optString("header_text");
        }
        // The order of tests decides the kind: no JSON gives the empty row, then a non-empty
        // header_text wins even on a moderator reply, and only then is the moderator flag read,
        // with user rows as the fallback. For example, JSON holding header_text "Welcome" gives
        // TYPE_HEADER.
        return item.getJson() == null ? RowType.TYPE_EMPTY.ordinal() : this.app.isNotEmpty(headerText) ? RowType.TYPE_HEADER.ordinal() : item.isReplyFromModerator() ? RowType.TYPE_CHAT_MODERATOR.ordinal() : RowType.TYPE_CHAT_USER.ordinal();

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class that onCreateViewHolder built for this view type, so the
        // kind is not recomputed.
        if (holder instanceof UserViewHolder) {
            UserViewHolder uvh = (UserViewHolder) holder;
            ChatMessage message = (ChatMessage) items.get(position);
            uvh.title.setString(message.getText());
            uvh.date.setString(message.getCreatedAt());
            ImageLoader loader = ImageLoader.getInstance();

            String filePath = message.getFilePath();
            // Visibility is set in both branches because holders are recycled, and a row without a
            // file must not keep an image shown by an earlier row.
            if (filePath != null) {
                uvh.image.setVisibility(View.VISIBLE);
                uvh.image.loadImage(loader, filePath, ImageScaleMode.SCALE_TO_FIT);
            } else {
                uvh.image.setVisibility(View.GONE);
            }
            uvh.avatar.loadImageScaled(loader, "drawable://" + R.drawable.noimage, ImageScaleMode.EXTERNAL, 50f);

        } else if (holder instanceof ModeratorViewHolder) {
            ModeratorViewHolder mvh = (ModeratorViewHolder) holder;
            ChatMessage message = (ChatMessage) items.get(position);
            // Moderator rows are titled with the app name, not with a sender taken from the
            // message.
            mvh.moderatorTitle.setText(app.getApplicationContext().getString(R.string.app_name));
            mvh.title.setString(message.getText());
            mvh.date.setString(message.getCreatedAt());
            ImageLoader loader = ImageLoader.getInstance();

            mvh.avatar.loadImage(loader, "drawable://" + R.drawable.chat_moderator_avatar, ImageScaleMode.EXTERNAL);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            ChatMessage message = (ChatMessage) items.get(position);
            String headerText = message.getJson().optString("header_text");
            // Empty header text hides the whole card rather than showing a blank header.
            if (this.app.isNotEmpty(headerText)) {
                headerHolder.headerText.setString(headerText);
            } else {
                headerHolder.card.setVisibility(View.GONE);
            }
        } else if (holder instanceof EmptyViewHolder) {

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // View types are compared with RowType ordinals, as in getItemViewType; any other value,
        // including TYPE_CHAT_USER, gets the user layout. Each cast requires that layout's root
        // view to be of that class.
        if (viewType == RowType.TYPE_HEADER.ordinal()) {
            CardView v = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.apptitan_header_gridview_header, parent, false);
            vh = new HeaderViewHolder(this, v);
        } else if (viewType == RowType.TYPE_CHAT_MODERATOR.ordinal()) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_chat_list_moderator, parent, false);
            vh = new ModeratorViewHolder(this, ll);

        } else if (viewType == RowType.TYPE_EMPTY.ordinal()) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.apptitan_list_empty_view, parent, false);
            vh = new EmptyViewHolder(this, ll);
        } else {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_chat_list_user, parent, false);
            vh = new UserViewHolder(this, ll);

        }

        return vh;
    }

}
