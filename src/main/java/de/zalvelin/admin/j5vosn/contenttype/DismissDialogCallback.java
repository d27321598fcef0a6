/*
 * Closes the delete dialog when any of its action buttons is pressed, because
 * ItemLongClickListener registers it through onAny.
 */
package de.zalvelin.admin.j5vosn.contenttype;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {

    final ItemLongClickListener listener;

    DismissDialogCallback(ItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
