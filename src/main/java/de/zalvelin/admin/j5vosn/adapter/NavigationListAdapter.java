/*
 * Supplies the navigation list rows from ModuleItem objects. getView inflates a row and a
 * NavigationViewHolder only when no recycled view is passed in. Otherwise it takes the holder from
 * the recycled view's tag. It then sets the title and shows the item's icon as a glyph, with the
 * image view hidden.
 */
package de.zalvelin.admin.j5vosn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.model.ModuleItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanIconView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

import java.util.List;

public class NavigationListAdapter extends ArrayAdapter {

	private List items;

	public NavigationListAdapter(Context context, int textViewResourceId, List items) {
		super(context, textViewResourceId, items);

		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ModuleItem item = (ModuleItem) items.get(position);
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		NavigationViewHolder holder;
		View navigationView;
		if (convertView == null) {
			navigationView = layoutInflater.inflate(R.layout.item_navigation_list, null);
			holder = new NavigationViewHolder(this);
			holder.imageView = (ApptitanImageView) navigationView.findViewById(R.id.navigation_list_item_icon_image_view);
			holder.titleView = (ApptitanTextView) navigationView.findViewById(R.id.navigation_list_item_title);
			holder.iconView = (ApptitanIconView) navigationView.findViewById(R.id.navigation_list_item_icon_textview);
			navigationView.setTag(holder);
		} else {
			navigationView = convertView;
			// Expects the recycled view to have been inflated by this method, so its tag is the
			// holder.
			holder = (NavigationViewHolder) navigationView.getTag();
		}
		
		holder.titleView.setString(item.getTitle());
		// Hidden on every call so that a recycled row shows only the glyph icon.
		holder.imageView.setVisibility(View.GONE);
		String iconNumeric = Character.toString((char) item.getIcon());
		holder.iconView.setText(iconNumeric);
		return navigationView;
	}
}
