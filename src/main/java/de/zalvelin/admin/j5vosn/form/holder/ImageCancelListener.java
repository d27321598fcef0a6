/*
 * Handles the negative button of the image options dialog; it does nothing, so the dialog simply
 * closes.
 */
package de.zalvelin.admin.j5vosn.form.holder;

import android.content.DialogInterface;

class ImageCancelListener implements DialogInterface.OnClickListener {
    final ImageHolder holder;

    ImageCancelListener(ImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
