/*
 * Confirm button of the shake hint dialog. A checked box stores that the hint is no longer
 * allowed, and the app state always records the hint as shown, so onConfigReceived skips it from
 * then on.
 */
package de.zalvelin.admin.app.handler;

import android.content.DialogInterface;
import android.widget.CheckBox;

import de.zalvelin.admin.j5vosn.utils.PreferenceUtils;

class ShakeHintClickListener implements DialogInterface.OnClickListener {
    final CheckBox checkBox;
    final PreviewHandler handler;
    
    
    /**
     * Listener's constructor
     * @param inst the preview handler
     * @param cb checkbox to disable the hint
     */
    ShakeHintClickListener(PreviewHandler inst, CheckBox cb) {
        handler = inst;
        checkBox = cb;
    }



    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(checkBox.isChecked()) {
            PreferenceUtils.setShakeHintAllowed(handler.app, false);
        }
        handler.app.getAppState().setShakeHintShown(true);
        dialog.dismiss();
    }
    
}
