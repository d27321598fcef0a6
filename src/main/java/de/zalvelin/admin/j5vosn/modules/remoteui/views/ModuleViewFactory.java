/*
 * Turns JSON entries of a remote UI description into views: list items, texts, images, raised
 * buttons and list views. Each builder reads its own keys with defaults, applies an optional style
 * object, and attaches a click listener that refers back to this factory. On a click, the listener
 * passes the entry's detail object to actionHandler, the RemoteUiFragment given to the
 * constructor. All views are built with the context from ApptitanApplication.getInstance().
 */
package de.zalvelin.admin.j5vosn.modules.remoteui.views;

import android.content.Context;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.j5vosn.modules.remote.adapter.NewsAdapter;
import de.zalvelin.admin.j5vosn.modules.remote.fragment.RemoteUiFragment;
import de.zalvelin.admin.j5vosn.modules.remoteui.model.ListItemModel;
import de.zalvelin.admin.j5vosn.uielements.ApptitanButtonRaised;
import de.zalvelin.admin.j5vosn.uielements.ApptitanImageView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanListItemView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanListView;
import de.zalvelin.admin.j5vosn.uielements.ApptitanTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModuleViewFactory {

	/**
	 * Package-private so the click listeners in this package can call openItemAction on it.
	 */
	RemoteUiFragment actionHandler;
	private Context context;

	public ModuleViewFactory(RemoteUiFragment actionHandler) {
		this.actionHandler = actionHandler;
		context = ApptitanApplication.getInstance();
	}

	public ApptitanListItemView buildListItem(JSONObject listItem) {

		ApptitanListItemView listItemView = new ApptitanListItemView(context);

		// get the text
		String text = listItem.optString("title", "");

		// the icon is either an icon font codepoint or, failing that, a
		// textual value that is put in front of the text
		int icon = listItem.optInt("icon", -1);
		// A numeric icon is cast to a single char, so values above 0xFFFF lose their high bits.
		// For example, icon 65 with title "Home" gives "A    Home".
		if (icon != -1) {
			text = Character.toString((char) icon) + "    " + text;
		} else {
			// Reached when icon is absent or not a number; a string icon is prefixed with the same
			// four spaces.
			String iconString = listItem.optString("icon", null);
			if (iconString != null) {
				text = iconString + "    " + text;
			}
		}

		listItemView.setText(text);

		// apply style if available
		JSONObject style = listItem.optJSONObject("style");
		if (style != null) {
			listItemView.applyStyle(style);
		}

		// The listener keeps the JSON entry itself, so detail is read at click time.
		listItemView.setOnClickListener(new ListItemClickListener(this,
				listItem));

		return listItemView;
	}

	public ApptitanTextView buildTextView(JSONObject textItem) {

		ApptitanTextView textView = new ApptitanTextView(context);

		String textString = textItem.optString("text", "");
		textView.setText(textString);

		// apply style if available
		JSONObject style = textItem.optJSONObject("style");
		if (style != null) {
			textView.applyStyle(style);
		}

		textView.setOnClickListener(new TextClickListener(this, textItem));

		return textView;
	}

	public ApptitanImageView buildImageView(JSONObject imageItem) {

		// A missing src passes null to setImageSrc; for images the style supplies only margins,
		// not applyStyle.
		String imageSrc = imageItem.optString("src", null);

		ApptitanImageView imageView = new ApptitanImageView(context);
		imageView.setImageSrc(imageSrc);

		// apply style if available
		JSONObject style = imageItem.optJSONObject("style");
		if (style != null) {
			imageView.applyMargins(style);
		}

		imageView.setOnClickListener(new ImageClickListener(this, imageItem));

		return imageView;
	}

	public ApptitanButtonRaised buildButton(JSONObject buttonItem) {

		ApptitanButtonRaised button = new ApptitanButtonRaised(context);

		String titleString = buttonItem.optString("title", "");
		button.setTitleText(titleString);

		// apply style
		button.applyMargins(buttonItem.optJSONObject("style"));

		button.setOnClickListener(new ButtonClickListener(this, buttonItem));

		return button;
	}

	public ApptitanListView buildListView(JSONObject listViewItem) {

		ApptitanListView listView = new ApptitanListView(context);

		String template = listViewItem.optString("template", "default");
		if (template.equals("default")) {
		}

		// Every object entry becomes a model; an entry that is not an object is skipped.
		ArrayList<ListItemModel> items = new ArrayList<ListItemModel>();
		JSONArray itemsArray = listViewItem.optJSONArray("items");

		if (itemsArray != null) {
			for (int i = 0; i < itemsArray.length(); i++) {
				JSONObject itemObject = itemsArray.optJSONObject(i);
				if (itemObject != null) {
					items.add(new ListItemModel(itemObject));
				}
			}
		}

		// The adapter and item listener are attached only when at least one object entry was
		// found, so an empty or missing items array leaves the list without an adapter. Both get
		// the same list, so adapter positions match the listener's lookups.
		if (!items.isEmpty()) {
			NewsAdapter adapter = new NewsAdapter(context,
					R.layout.item_module_remoteui_list_default, items);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ListViewItemClickListener(this,
					items));
		}

		return listView;
	}

}
