/*
 * Streams one audio URL at a time through a MediaPlayer, shows a notification with a stop action
 * while it plays, and reports start, error and end to a listener. play prepares the player
 * asynchronously; onPrepared then starts playback and posts the notification. stop and
 * onCompletion clear the notification, the current URL and the player. The listener field must be
 * set before use, since onPrepared, onError, onCompletion and stop all call it without a null
 * check.
 */
package de.zalvelin.admin.app.handler;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import de.zalvelin.admin.app.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.j5vosn.services.MediaPlayerService;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    /**
     * Assigned directly by callers; it must be non-null before play or stop is used.
     */
    public AudioPlayerListener listener = null;

    private Context context;

    private MediaPlayer player;

    /**
     * URL being prepared or played, or null when idle; play compares against it to detect a repeat
     * call.
     */
    private String currentUrl;

    private String currentTitle;

    /**
     * One fixed id, so stop and onCompletion cancel the same notification that onPrepared posted.
     */
    int notificationId = 441988;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public void play(String url, String title) {
        // The old player is released even when this call turns out to be a toggle.
        if(player != null) {
            player.release();
        }

        // Calling again with the URL that is playing acts as a toggle: playback stops as on stop()
        // and nothing new starts.
        if(currentUrl != null && currentUrl.equals(url)) {
            // Cleared before stop(), because calling stop on an already released MediaPlayer
            // throws IllegalStateException.
            player = null;
            stop();
            return;
        }

        // A different URL, or none playing: the URL and title are recorded for the toggle check
        // and the notification text.
        currentUrl = url;
        currentTitle = title;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Listeners are registered before prepareAsync, so the prepared, error and completion
        // events reach this object.
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(currentUrl);
            // Returns at once; playback begins in onPrepared after buffering, or onError fires. If
            // setDataSource throws, the exception is only printed, currentUrl stays set, and the
            // listener hears nothing.
            player.prepareAsync();
        } catch(IOException ex) {
            ex.printStackTrace();
        } catch(IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Starts the field, which play set to the instance being prepared.
        this.player.start();
        // Notification
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_play_arrow_white)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setContentText("Spiele: " + currentTitle);
        // Creates an explicit intent for an Activity in your app
        Intent appIntent = new Intent(context, MainActivity.class);
        // Main action plus launcher category makes a tap on the notification open MainActivity the
        // way a launcher start does.
        appIntent.setAction(Intent.ACTION_MAIN);
        appIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // The stop button delivers this action string to MediaPlayerService through a service
        // PendingIntent.
        Intent intent = new Intent("MediaPlayerService.ACTION_STOP", null, context, MediaPlayerService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        // FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and updates it with this
        // intent's extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.addAction(R.drawable.ic_stop_white, "Beenden", pendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Same id each time, so a new track replaces the earlier notification instead of adding a
        // second one.
        mNotificationManager.notify(notificationId, mBuilder.build());
        listener.onStarted();
    }

    public void stop() {
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification.
        mNotifyMgr.cancel(notificationId);
        // With currentUrl cleared, the next play of any URL starts fresh instead of toggling.
        currentUrl = null;
        currentTitle = null;
        // player is null when nothing was prepared or after the toggle branch in play; the check
        // avoids a NullPointerException.
        if(player != null) {
            player.stop();
            player.release();
            player = null;
        }
        listener.onFinished();
    }

    public boolean isPlaying() {
        // No player counts as not playing; while preparation is still running, isPlaying is false
        // as well.
        return player != null ? player.isPlaying() : false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d("AudioModule", "Mediaplayer error code: " + what + "; Extra: " + extra);
        listener.onFailed();
        // Returning false marks the error as unhandled, so MediaPlayer then calls onCompletion,
        // which releases the player; the listener therefore gets onFailed followed by onFinished.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Playback has already ended here, so the player is only released, not stopped, unlike in
        // stop().
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notificationId);
        currentUrl = null;
        currentTitle = null;
        player.release();
        player = null;
        listener.onFinished();
    }

    public String getCurrentUrl() {
        return currentUrl;
    }
}
