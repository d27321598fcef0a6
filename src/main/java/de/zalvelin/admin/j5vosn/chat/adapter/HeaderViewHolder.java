/*
 * Holder for header rows, keeping the card root and its header text view for onBindViewHolder,
 * which sets the text or hides the card.
 */
package de.zalvelin.admin.j5vosn.chat.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    final ChatListAdapter adapter;
    CardView card;
    ApptitanTextView headerText;

    public HeaderViewHolder(ChatListAdapter adapter, CardView v) {
        super(v);
        this.adapter = adapter;
        // The listener is attached once per holder, not on each bind.
        v.setOnClickListener(new HeaderClickListener(this, this.adapter));
        this.card = v;
        // The cast requires header_text_view in the header layout to be an ApptitanTextView.
        this.headerText = (ApptitanTextView) this.card
                .findViewById(R.id.header_text_view);

    }

}
