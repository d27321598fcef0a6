/*
 * Receives push broadcasts and handles only the receive action. Each message is classified by its
 * GCM type, and its extras are parsed into a PushMessage. The message is first offered to the
 * filter registered with PushDispatcher. The receiver posts a notification only when that filter
 * does not return 1 and the message has non-silent text. The notification reuses the app's name,
 * icon and launch activity, which PushUtil supplies.
 */
package de.galdebex.android.lunamas.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import de.galdebex.android.lunamas.push.model.PushMessage;
import de.galdebex.android.lunamas.push.util.PushUtil;

public class GCMReceiver extends BroadcastReceiver {
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		   // A null action or any action other than the receive action is ignored.
		   if (action != null) {
		         if (action.equals("com.google.android.c2dm.intent.RECEIVE")) {
		        	 handleIntent(context, intent);
		         }
		   }
	}



	protected void handleIntent(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
	    String messageType = gcm.getMessageType(intent);
		
		// An empty extras bundle is ignored whatever the message type.
		if (!extras.isEmpty()) { 
		    if (messageType.equals("send_error")) {
		        Log.e("GCMReceiver", "Send error: " + extras.toString());
		    } else if (messageType.equals("deleted_messages")) {
		        Log.e("GCMReceiver", "Deleted messages on server: " + extras.toString());
		    } else if (messageType.equals("gcm")) {
		        Log.d("GCMReceiver", "got push message");
		        PushMessage message = PushUtil.parseMessage(intent.getExtras());
		        // A filter result of 1 means the push was consumed. Any other value falls through
		        // to the notification checks, including the 0 returned when no filter is set.
		        if (PushDispatcher.getInstance().dispatch(message) == 1) {
		        	// Nothing to do
		        } else if (message == null || message.getMessage() == null || message.isSilent()) {
		        	Log.d("GCMReceiver", "got empty or silent push");
		        } else {
					showNotification(context, message);
			        Log.i("GCMReceiver", "Received: " + extras.toString());
		        }
		    }
		} 
	}
	
	
	private void showNotification(Context context, PushMessage message) {
		// notification builder of the support library
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context.getApplicationContext());
	
		mBuilder.setAutoCancel(true) 
		.setDefaults(Notification.DEFAULT_ALL)
		.setWhen(System.currentTimeMillis())
		.setDefaults(5)
		.setContentText(message.getMessage())
		.setAutoCancel(true);
		
	
		// Tapping the notification opens the app's launch activity. If the app has none, the
		// notification has no content intent.
		PendingIntent intent = PushUtil.getLaunchIntent(context);
		if (intent != null)
			mBuilder.setContentIntent(intent);
	
		// If the push has no title, the app label is used instead.
		String title = message.getTitle() != null ? message.getTitle() : PushUtil.getAppName(context);
		mBuilder.setContentTitle(title);
	
		int appIcon = PushUtil.getAppIcon(context);
		// An icon value of 0 means the app info declares none, so no small icon is set.
		if (appIcon > 0)
			mBuilder.setSmallIcon(appIcon);
		else
			Log.d("GCMReceiver", "missing app icon");
		
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Every notification uses the fixed id 1, so a new push replaces the previous notification
		// instead of stacking.
		notificationManager.notify(1, mBuilder.build());
	}
		

	
	
}
