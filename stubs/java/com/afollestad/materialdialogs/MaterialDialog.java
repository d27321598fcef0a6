// Stand-in for material-dialogs' MaterialDialog, on the framework AlertDialog: title, content, buttons and a list of items.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MaterialDialog extends AlertDialog {

    public interface ListCallbackMultiChoice {
        /** Returning false undoes the check or uncheck. */
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    ListView listView;

    protected MaterialDialog(Context context) {
        super(context);
    }

    @Override
    public ListView getListView() {
        return listView;
    }

    /** The checked rows of a multiple-choice list, in ascending order, or null for other dialogs. */
    public Integer[] getSelectedIndices() {
        if (listView == null || listView.getChoiceMode() != ListView.CHOICE_MODE_MULTIPLE) {
            return null;
        }
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        List<Integer> indices = new ArrayList<Integer>();
        for (int i = 0; i < listView.getCount(); i++) {
            if (checked.get(i)) {
                indices.add(i);
            }
        }
        return indices.toArray(new Integer[indices.size()]);
    }
}
