/*
 * On a long press on a stored scan, shows a dialog to delete that scan or all scans; the chosen
 * option goes to DeleteOptionCallback with the pressed list position, and any action button
 * dismisses the dialog.
 */
package de.zalvelin.admin.j5vosn.previewscanner;

import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.database.dao.PreviewScan;

class ScanItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PreviewScanFragment fragment;

    ScanItemLongClickListener(PreviewScanFragment instance) {
        fragment = instance;
    }

    @Override

    public boolean onItemLongClick(AdapterView parent, View view, final int position, long id) {
        PreviewScan previewScan = (PreviewScan) parent.getItemAtPosition(position);
        Long itemId = previewScan.getId();

        if (itemId == -1L) {
            // Returning false leaves the long press unhandled for the placeholder row, so no
            // dialog opens.
            return false;
        } else {
            new MaterialDialog.Builder(fragment.getActivity())
                    .title(R.string.previewitem_dialog_delete_select_title)
                    .items(R.array.previewitem_dialog_delete_options)
                    .itemsCallback(new DeleteOptionCallback(this, position))
                    .onAny(new DismissDialogCallback(this))
                    .show();
            // True marks the long press as consumed.
            return true;
        }
    }
}
