/*
 * Click handler for a built text view. On each click it reads the entry's detail object and, if
 * there is one, passes it to the factory's action handler; otherwise the click does nothing.
 */
package de.zalvelin.admin.j5vosn.modules.remoteui.views;

import android.view.View;

import org.json.JSONObject;

class TextClickListener implements View.OnClickListener {

    final ModuleViewFactory factory;
    final JSONObject item;

    TextClickListener(ModuleViewFactory moduleViewFactory, JSONObject textItem) {
        factory = moduleViewFactory;
        item = textItem;
    }

    @Override
    public void onClick(View view) {
        JSONObject detail = item.optJSONObject("detail");
        if (detail != null)
            factory.actionHandler.openItemAction(detail);
    }
}
