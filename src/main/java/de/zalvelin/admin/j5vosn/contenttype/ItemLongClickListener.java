package de.zalvelin.admin.j5vosn.contenttype;

import android.view.View;
import android.widget.AdapterView;

import de.zalvelin.admin.j5vosn.R;
import de.zalvelin.admin.app.database.dao.QrCodeScan;

/**
 * Shows a delete dialog on long press of a real scan row.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ScanFragment fragment;

    ItemLongClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View clickedView, final int position, final long id) {

        // The placeholder row gets no dialog, and returning false leaves the press unconsumed.
        if (((QrCodeScan) parent.getItemAtPosition(position)).getId() != -1) {
            new com.afollestad.materialdialogs.m(fragment.getActivity())
                    .a(R.string.previewitem_dialog_delete_select_title)
                    .c(R.array.previewitem_dialog_delete_options)
                    .a(new DeleteOptionCallback(this, position))
                    .a(new DismissDialogCallback(this))
                    .c();
            return true;
        }
        return false;
    }
}
