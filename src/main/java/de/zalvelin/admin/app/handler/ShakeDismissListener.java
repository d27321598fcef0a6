/*
 * Negative button of the shake options dialog. onShake stopped the detector, so this turns
 * listening back on before closing the dialog.
 */
package de.zalvelin.admin.app.handler;

import android.content.DialogInterface;

class ShakeDismissListener implements DialogInterface.OnClickListener {
    final PreviewHandler handler;
    
    
    /**
     * Listener's constructor
     * @param inst the preview handler
     */
    ShakeDismissListener(PreviewHandler inst) {
        handler = inst;
    }
    
    
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.shakeDetector.startListening();
        dialog.dismiss();
    }
    
}
