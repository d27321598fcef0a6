// Stand-in for material-dialogs' MaterialDialog, on the framework AlertDialog: title, content, buttons and a list of items.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MaterialDialog extends AlertDialog {

    public interface ListCallbackMultiChoice {
        /** Returning false undoes the check or uncheck. */
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    /** A list item was chosen. */
    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /** A button was pressed. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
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

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence[] items;
        private boolean cancelable = true;
        private DialogInterface.OnDismissListener dismissListener;
        private Integer[] selectedIndices;
        private ListCallbackMultiChoice multiChoiceCallback;
        private ListCallback listCallback;
        private SingleButtonCallback buttonCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder content(int contentRes) {
            content = context.getText(contentRes);
            return this;
        }

        /** items from an array resource */
        public Builder items(int itemsRes) {
            items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /** multiple choice list with the rows checked at first */
        public Builder itemsCallbackMultiChoice(Integer[] selectedIndices, ListCallbackMultiChoice callback) {
            this.selectedIndices = selectedIndices;
            multiChoiceCallback = callback;
            return this;
        }

        /** single choice list: the dialog closes after the callback */
        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        /** button callback: the dialog gets a cancel button (and the OK button of a multiple choice list calls it too) */
        public Builder onAny(SingleButtonCallback callback) {
            buttonCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            if (content != null) {
                dialog.setMessage(content);
            }
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(dismissListener);
            if (items != null) {
                final ListView listView = new ListView(context);
                dialog.listView = listView;
                if (multiChoiceCallback != null) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    listView.setAdapter(new ArrayAdapter<CharSequence>(context,
                            android.R.layout.simple_list_item_multiple_choice, items));
                    if (selectedIndices != null) {
                        for (Integer index : selectedIndices) {
                            listView.setItemChecked(index, true);
                        }
                    }
                    // The OK button is added here whenever the list is multiple choice; in
                    // material-dialogs a positive button appears only when positive text is given.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok),
                            buttonListener(dialog, DialogAction.POSITIVE));
                } else {
                    listView.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, items));
                }
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Called on every tap with all rows now checked; material-dialogs by
                        // default calls this callback only when the positive button is pressed,
                        // unless alwaysCallMultiChoiceCallback is set.
                        if (multiChoiceCallback != null) {
                            Integer[] which = dialog.getSelectedIndices();
                            CharSequence[] texts = new CharSequence[which.length];
                            for (int i = 0; i < which.length; i++) {
                                texts[i] = items[which[i]];
                            }
                            if (!multiChoiceCallback.onSelection(dialog, which, texts)) {
                                listView.setItemChecked(position, !listView.isItemChecked(position));
                            }
                        } else {
                            if (listCallback != null) {
                                listCallback.onSelection(dialog, view, position, items[position]);
                            }
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setView(listView);
            }
            // A cancel button appears just because onAny was set; material-dialogs shows a
            // negative button only when negative text is given, and its onAny covers neutral
            // presses too.
            if (buttonCallback != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel),
                        buttonListener(dialog, DialogAction.NEGATIVE));
            }
            return dialog;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private DialogInterface.OnClickListener buttonListener(final MaterialDialog dialog, final DialogAction which) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int button) {
                    if (buttonCallback != null) {
                        buttonCallback.onClick(dialog, which);
                    }
                }
            };
        }
    }
}
