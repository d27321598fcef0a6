/*
 * Section header row whose single title view is found once, then retitled and recoloured on each
 * bindTitle call.
 */
package de.zalvelin.admin.j5vosn.garbage.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;

public class GarbageSectionViewHolder extends RecyclerView.ViewHolder {

    private TextView sectionTitle;

    public GarbageSectionViewHolder(LinearLayout linearLayout) {
        super(linearLayout);
        sectionTitle = linearLayout.findViewById(R.id.item_garbage_section_title);
    }

    /**
     * An empty title hides the view, and any other shows it again.
     */
    public void bindTitle(String title){
        sectionTitle.setVisibility(ApptitanApplication.getInstance().isNotEmpty(title) ? View.VISIBLE : View.GONE);

        sectionTitle.setText(title);
        // The highlight colour is read from the style handler on every bind, so a style change
        // applies to rows bound after it.
        sectionTitle.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getParsedHighlight());
    }
}
