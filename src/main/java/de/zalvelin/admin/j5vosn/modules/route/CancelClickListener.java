/*
 * Negative-button handler for the open-map dialog: it cancels the dialog, and nothing else
 * happens.
 */
package de.zalvelin.admin.j5vosn.modules.route;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final MapClickListener owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
         dialog.cancel();
    }

    CancelClickListener(MapClickListener mapClickListener) {
        owner = mapClickListener;
    }
}
