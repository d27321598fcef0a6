/*
 * Handles the image options dialog: item 0 runs the camera permission check, item 1 the storage
 * one, and any other index does nothing.
 */
package de.zalvelin.admin.j5vosn.form.holder;

import android.content.DialogInterface;

class ImageOptionListener implements DialogInterface.OnClickListener {
    final ImageHolder holder;

    ImageOptionListener(ImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                holder.ensureCameraPermission();
                break;
            case 1:
                holder.ensureStoragePermission();
                break;
        }
    }
}
