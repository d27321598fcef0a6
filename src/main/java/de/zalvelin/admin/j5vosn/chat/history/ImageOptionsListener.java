/*
 * Routes a choice in the image source dialog to the fragment's permission checks, which open the
 * camera or gallery once permission is granted.
 */
package de.zalvelin.admin.j5vosn.chat.history;

import android.content.DialogInterface;

class ImageOptionsListener implements DialogInterface.OnClickListener {
    final MediaButtonListener parent;
    ImageOptionsListener(MediaButtonListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped item in the options array; any index other than 0 or 1
        // just closes the dialog.
        switch (which) {
            //camera
            case 0:
                parent.fragment.checkCameraPermission();
                break;
            //gallery
            case 1:
                parent.fragment.checkStoragePermission();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
