// Stand-in for material-dialogs' MaterialDialog.Builder (obfuscated com.afollestad.materialdialogs.m).
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class m {

    private final Context context;
    private CharSequence title;
    private CharSequence content;
    private CharSequence[] items;
    private boolean cancelable = true;
    private DialogInterface.OnDismissListener dismissListener;
    private Integer[] selectedIndices;
    private MaterialDialog.ListCallbackMultiChoice multiChoiceCallback;
    private q listCallback;
    private v buttonCallback;

    public m(Context context) {
        this.context = context;
    }

    /** title */
    public m a(int titleRes) {
        title = context.getText(titleRes);
        return this;
    }

    /** content */
    public m b(int contentRes) {
        content = context.getText(contentRes);
        return this;
    }

    /** items from an array resource */
    public m c(int itemsRes) {
        items = context.getResources().getTextArray(itemsRes);
        return this;
    }

    public m a(CharSequence... items) {
        this.items = items;
        return this;
    }

    /** cancelable */
    public m a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public m a(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /** multiple choice list with the rows checked at first */
    public m a(Integer[] selectedIndices, MaterialDialog.ListCallbackMultiChoice callback) {
        this.selectedIndices = selectedIndices;
        multiChoiceCallback = callback;
        return this;
    }

    /** single choice list: the dialog closes after the callback */
    public m a(q callback) {
        listCallback = callback;
        return this;
    }

    /** button callback: the dialog gets a cancel button (and the OK button of a multiple choice list calls it too) */
    public m a(v callback) {
        buttonCallback = callback;
        return this;
    }

    /** build */
    public h b() {
        final h dialog = new h(context);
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
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok),
                        buttonListener(dialog, c.POSITIVE));
            } else {
                listView.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, items));
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
                            listCallback.a(dialog, view, position, items[position]);
                        }
                        dialog.dismiss();
                    }
                }
            });
            dialog.setView(listView);
        }
        if (buttonCallback != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel),
                    buttonListener(dialog, c.NEGATIVE));
        }
        return dialog;
    }

    /** show */
    public h c() {
        h dialog = b();
        dialog.show();
        return dialog;
    }

    private DialogInterface.OnClickListener buttonListener(final h dialog, final c which) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int button) {
                if (buttonCallback != null) {
                    buttonCallback.a(dialog, which);
                }
            }
        };
    }
}
