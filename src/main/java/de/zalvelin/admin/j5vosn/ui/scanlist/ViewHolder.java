/*
 * Holds a scan row's title, date and favorite views so getView looks them up once; it is stored as
 * the row view's tag.
 */
package de.zalvelin.admin.j5vosn.ui.scanlist;

import android.widget.ImageView;
import android.widget.LinearLayout;

import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

class ViewHolder {
	ApptitanTextView appName;
	ApptitanTextView date;
	LinearLayout favoriteContainer;
	ImageView favoriteIcon;

	final ScanListAdapter adapter;

	ViewHolder(ScanListAdapter adapter) {
		this.adapter = adapter;
	}
}
