/*
 * Receives clicks on the abort button of the image source dialog built by MediaButtonListener and
 * takes no action of its own.
 */
package de.zalvelin.admin.j5vosn.chat.history;

import android.content.DialogInterface;

class ImageOptionsCancelListener implements DialogInterface.OnClickListener {
    final MediaButtonListener parent;
    ImageOptionsCancelListener(MediaButtonListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
