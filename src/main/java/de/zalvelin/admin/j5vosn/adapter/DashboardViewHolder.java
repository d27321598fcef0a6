package de.zalvelin.admin.j5vosn.adapter;

import de.zalvelin.admin.j5vosn.uielements.ApptitanIconView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

/**
 * Keeps the references to the views of a dashboard item.
 */
class DashboardViewHolder {

	final DashboardGridAdapter adapter;
	ApptitanImageView imageView;
	ApptitanTextView titleView;
	ApptitanIconView iconView;

	DashboardViewHolder(DashboardGridAdapter adapter) {
		this.adapter = adapter;
	}
}
