/*
 * Dialog list callback for a long-pressed row: choice 0 deletes the scan at the stored position,
 * choice 1 clears every scan, and any other choice does nothing.
 */
package de.zalvelin.admin.j5vosn.contenttype;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class DeleteOptionCallback implements MaterialDialog.ListCallback {

    final ItemLongClickListener listener;
    /**
     * List-view position with the header row counted; deleteScan subtracts one before indexing.
     */
    final int position;

    DeleteOptionCallback(ItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onSelection(final MaterialDialog dialog, final View itemView, final int which, final CharSequence text) {
        if (which == 0) {
            listener.fragment.deleteScan(position);
        }
        if (which == 1) {
            listener.fragment.clearHistory();
        }
    }
}
