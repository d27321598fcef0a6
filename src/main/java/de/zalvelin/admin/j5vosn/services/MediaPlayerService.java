/*
 * Starts or stops the application-wide audio player in response to start intents whose action is
 * one of two fixed strings. A null intent, an empty action or any other action is ignored, and the
 * service keeps running either way.
 */
package de.zalvelin.admin.j5vosn.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import de.zalvelin.admin.j5vosn.ApptitanApplication;

/**
 * Der globale MediaPlayerService
 * 
 *
 */
public class MediaPlayerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // With START_STICKY the system may restart the service and call this with a null intent,
        // so the null check is required.
        if (intent != null) {
            String action = intent.getAction();

            if (!TextUtils.isEmpty(action)) {

                if (action.equals("MediaPlayerService.ACTION_PLAY")) {
                    this.startPlayback();
                }
                else if (action.equals("MediaPlayerService.ACTION_STOP")) {
                    this.stopPlayback();
                }
            }
        }

        return START_STICKY;
    }

    private void startPlayback() {
        ApptitanApplication.getInstance().getAudioPlayer().play(null, null);
    }

    private void stopPlayback() {
        ApptitanApplication.getInstance().getAudioPlayer().stop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients reach the service only through start intents.
        return null;
    }

}
