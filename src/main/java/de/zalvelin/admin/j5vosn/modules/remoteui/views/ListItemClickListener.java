/*
 * Click handler for a built list row. On each click it reads the entry's detail object and, if
 * there is one, passes it to the factory's action handler; otherwise the click does nothing.
 */
package de.zalvelin.admin.j5vosn.modules.remoteui.views;

import android.view.View;

import org.json.JSONObject;

class ListItemClickListener implements View.OnClickListener {

    final ModuleViewFactory factory;
    final JSONObject item;

    ListItemClickListener(ModuleViewFactory moduleViewFactory, JSONObject listItem) {
        factory = moduleViewFactory;
        item = listItem;
    }

    @Override
    public void onClick(View view) {
        JSONObject detail = item.optJSONObject("detail");
        if (detail != null)
            factory.actionHandler.openItemAction(detail);
    }
}
