/*
 * On a long press of a real scan row, opens a dialog that offers deleting that scan or clearing
 * the history. The dialog's list choice goes to DeleteOptionCallback along with the row position,
 * and its buttons go to DismissDialogCallback.
 */
package de.zalvelin.admin.j5vosn.contenttype;

import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.database.dao.QrCodeScan;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ScanFragment fragment;

    ItemLongClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View clickedView, final int position, final long id) {

        // The id -1 placeholder row gets no dialog.
        if (((QrCodeScan) parent.getItemAtPosition(position)).getId() != -1) {
            new MaterialDialog.Builder(fragment.getActivity())
                    .title(R.string.previewitem_dialog_delete_select_title)
                    .items(R.array.previewitem_dialog_delete_options)
                    .itemsCallback(new DeleteOptionCallback(this, position))
                    .onAny(new DismissDialogCallback(this))
                    .show();
            // Returning true consumes the long press so no ordinary item click follows; returning
            // false lets it through.
            return true;
        }
        return false;
    }
}
