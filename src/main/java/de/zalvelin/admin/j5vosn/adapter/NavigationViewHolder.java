package de.zalvelin.admin.j5vosn.adapter;

import de.zalvelin.admin.j5vosn.uielements.ApptitanIconView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

/**
 * The view holder for items in the navigation keeps the references to the
 * views of the item so they are not looked up again when a view is reused.
 */
class NavigationViewHolder {

	final NavigationListAdapter adapter;
	ApptitanImageView imageView;
	ApptitanTextView titleView;
	ApptitanIconView iconView;

	NavigationViewHolder(NavigationListAdapter adapter) {
		this.adapter = adapter;
	}
}
