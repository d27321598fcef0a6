/*
 * A Runnable that PreviewHandler.onConfigReceived posts with a 3000 ms delay to restart shake
 * detection through the app's preview handler.
 */
package de.zalvelin.admin.app.handler;

class ShakeDelayedTask implements Runnable {
    final PreviewHandler handler;
    
    
    /**
     * DelayedTask's Constructor
     * @param inst the preview handler
     */
    ShakeDelayedTask(PreviewHandler inst) {
        handler = inst;
    }

    @Override
    public void run() {
        handler.app.getPreviewHandler().startShakeDetection();
    }
    
}
