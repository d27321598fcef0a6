/*
 * Holds the text view of the empty-list row and colors it once, at creation, with the app's
 * highlight color.
 */
package de.zalvelin.admin.j5vosn.poi.list;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class PoiEmptyViewHolder extends RecyclerView.ViewHolder
{
	ApptitanTextView emptyText;
	final PoiListAdapter adapter;
	public PoiEmptyViewHolder(PoiListAdapter adapter, LinearLayout v)
	{
		super(v);
		this.adapter = adapter;
		// Recycled holders keep this color, because binding does nothing for empty rows.
		emptyText = v.findViewById(R.id.apptitan_empty_view);
		emptyText.setTextColor(ApptitanApplication.getInstance()
				.getStyleHandler()
				.getHighlightColor());
	}
}
