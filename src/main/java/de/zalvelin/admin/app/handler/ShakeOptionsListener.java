package de.zalvelin.admin.app.handler;

import android.content.DialogInterface;
import android.content.Intent;

import de.zalvelin.admin.app.R;
import de.zalvelin.admin.j5vosn.utils.LoadingIndicator;

class ShakeOptionsListener
    implements DialogInterface.OnClickListener
{
    final PreviewHandler handler;
    
    
    /**
     * Listener's constructor
     * @param inst the preview handler
     */
    ShakeOptionsListener(PreviewHandler inst) {
        handler = inst;
    }



    /**
     * The cases follow the item order in dialog_preview_shakeoptions_array: 0 is reload, 1 is
     * leave, and anything else resumes detection.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        // Block that sets the logic for each menu item of the dialog
        switch (which) {
            // Reload current preview
            case 0:
                // Marked disconnected until the new config arrives, after which onConfigReceived
                // sets it to true again.
                handler.connected = false;
                LoadingIndicator.show(handler.activity);
                handler.start(handler.activity, handler.token);
                dialog.dismiss();
                break;
            
            // Leave the preview and restart the main activity
            case 1: 
                // The activity relaunches with its own intent, and modules are marked unloaded so
                // that the next loadModules adds the start fragment again.
                Intent mainIntent = handler.app.getCurrentActivity().getIntent();
                handler.appName = handler.app.getString(R.string.app_name);
                handler.app.getAppState().setModulesLoaded(false);
                handler.app.getPreviewHandler().setConnected(false);
                handler.app.setAppContext(handler.ownContext);
                handler.app.getCurrentActivity().finish();
                handler.app.getCurrentActivity().startActivity(mainIntent);
                dialog.dismiss();
                break;
                
            
                // Restart the shake detection and dismiss the dialog 
                default:
                    handler.shakeDetector.startListening();
                    dialog.dismiss();
                    break;
        }
    }
    
}
