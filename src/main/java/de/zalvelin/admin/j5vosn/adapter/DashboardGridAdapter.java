/*
 * Builds the dashboard grid cells from ModuleItem objects. For each position, getView reads the
 * item's meta JSON. An image_icon.text_disabled flag selects a layout without a title. An
 * image_icon.img object makes the cell load img.src as a thumbnail instead of drawing the item's
 * numeric icon as a glyph. Every call inflates a new view and DashboardViewHolder; convertView is
 * not reused.
 */
package de.zalvelin.admin.j5vosn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.enums.ImageScaleMode;
import de.zalvelin.admin.app.model.ModuleItem;
import de.zalvelin.admin.j5vosn.uielements.ApptitanIconView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

import java.util.List;

import org.json.JSONObject;

public class DashboardGridAdapter extends ArrayAdapter {

	private List items;

	public DashboardGridAdapter(Context context, int textViewResourceId, List items) {

		super(context, textViewResourceId, items);
		this.items = items;

	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ModuleItem item = (ModuleItem) items.get(position);
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Stays false when meta, image_icon or its text_disabled key is missing.
		boolean disableTitle = false;

		JSONObject meta = item.getMeta();
		JSONObject imageIcon = null;
		if (meta != null) {
			imageIcon = meta.optJSONObject("image_icon");
			if (imageIcon != null && imageIcon.has("text_disabled")) {
				disableTitle = imageIcon.optBoolean("text_disabled");
			}
		}

		DashboardViewHolder holder = new DashboardViewHolder(this);
		View layoutView;

		if (!disableTitle) {
			layoutView = layoutInflater.inflate(R.layout.item_dashboard_gridview, null);
			holder.titleView = (ApptitanTextView) layoutView.findViewById(R.id.dashbaord_item_title);
		} else {
			layoutView = layoutInflater.inflate(R.layout.item_dashboard_gridview_notitle, null);
		}

		holder.imageView = (ApptitanImageView) layoutView.findViewById(R.id.dashbaord_item_imageview);
		holder.iconView = (ApptitanIconView) layoutView.findViewById(R.id.dashbaord_item_image_textview);
		layoutView.setTag(holder);

		// titleView stays null for the no-title layout, because it is looked up only in the titled
		// branch.
		if (holder.titleView != null) {
			holder.titleView.setString(item.getTitle());
			holder.titleView.setTextColor(ApptitanApplication.getInstance().getStyleHandler().getFontColor());
		}

		// Any image_icon object with an img object, even one without text_disabled, switches the
		// item from the glyph icon to a loaded image.
		if (imageIcon != null && imageIcon.optJSONObject("img") != null) {
			holder.iconView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);

			JSONObject img = imageIcon.optJSONObject("img");
			String imageSrc = img.optString("src");
			holder.imageView.loadImage(imageLoader, imageSrc, ImageScaleMode.THUMBNAIL);

		} else {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.GONE);
			// The numeric icon is cast to one char, so an icon value of 65 shows as "A" in the
			// icon view. The cast keeps only the low 16 bits, so larger values wrap.
			String iconNumeric = Character.toString((char) item.getIcon());
			holder.iconView.setText(iconNumeric);
		}
		return layoutView;
	}
}
