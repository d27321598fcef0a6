package de.zalvelin.admin.j5vosn.contenttype;

import com.afollestad.materialdialogs.v;

/**
 * Closes the delete dialog when its button callback fires.
 */
class DismissDialogCallback implements v {

    final ItemLongClickListener listener;

    DismissDialogCallback(ItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c which) {
        dialog.dismiss();
    }
}
