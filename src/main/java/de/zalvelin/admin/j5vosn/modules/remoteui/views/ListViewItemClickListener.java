/*
 * Item-click handler for a built list view. It maps the tapped position to a ListItemModel and
 * hands that model's detail object to the factory's action handler.
 */
package de.zalvelin.admin.j5vosn.modules.remoteui.views;

import android.view.View;
import android.widget.AdapterView;

import de.zalvelin.admin.j5vosn.modules.remoteui.model.ListItemModel;

import java.util.ArrayList;

import org.json.JSONObject;

class ListViewItemClickListener implements AdapterView.OnItemClickListener {

    final ModuleViewFactory factory;
    final ArrayList items;

    ListViewItemClickListener(ModuleViewFactory moduleViewFactory,
                              ArrayList itemsArray) {
        factory = moduleViewFactory;
        items = itemsArray;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position,
                            long id) {
        // The position indexes the same list the adapter was given, so position 2 is the third
        // model. The raw cast assumes every element is a ListItemModel.
        JSONObject detail = ((ListItemModel) items.get(position)).getDetail();
        if (detail != null)
            factory.actionHandler.openItemAction(detail);
    }
}
