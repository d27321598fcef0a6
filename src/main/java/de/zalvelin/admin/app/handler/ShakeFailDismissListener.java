/*
 * OK button of the dialog shown when the preview token request fails. It resumes shake listening
 * on the handler's detector and closes the dialog.
 */
package de.zalvelin.admin.app.handler;

import android.content.DialogInterface;

class ShakeFailDismissListener implements DialogInterface.OnClickListener {
    final PreviewHandler handler;
    
    
    /**
     * Listener's constructor
     * @param inst the preview handler
     */
    ShakeFailDismissListener(PreviewHandler inst) { 
        handler = inst;
    }
    
    
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.shakeDetector.startListening();
        dialog.dismiss();
    }
    
}
