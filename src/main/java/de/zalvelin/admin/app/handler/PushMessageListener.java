/*
 * Turns an incoming push into a system notification that opens MainActivity with the module uuid
 * and, if present, the news item uuid as extras. Heartbeats and silent settings updates return
 * before any notification is built. Every path returns 1.
 */
package de.zalvelin.admin.app.handler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import de.zalvelin.admin.app.R;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.galdebex.android.lunamas.push.PushFilter;
import de.galdebex.android.lunamas.push.model.PushMessage;

import org.json.JSONObject;

class PushMessageListener implements PushFilter {

	/** Listener's handler */
	final PushHandler handler;

	
	
	/**
	 * Listener's constructor
	 * @param newHandler the push handler
	 */
	PushMessageListener(PushHandler newHandler) {
		handler = newHandler;
	}

	
	
	@SuppressWarnings("deprecation")
	@Override
	public int handlePush(PushMessage pushMessage) {
		Log.d("PushHandler","Got push with pushMessage: "+pushMessage.getData().toString());
		String moduleUuid = null;
		String newsItemUuid = null;
		// Defaults to an empty string, so the settings check works even when the payload is
		// missing.
		String updateData = "";
		boolean isSilent = pushMessage.isSilent();
		boolean isHeartbeat = pushMessage.isHeartbeat();
		String title = pushMessage.getTitle();
		String message = pushMessage.getMessage();
		
		JSONObject data = pushMessage.getPayloadJson();
		
		if (data != null) {
			// A null fallback means a missing key leaves the extra null.
			moduleUuid = data.optString("uuid", null);
			newsItemUuid = data.optString("item", null);
			updateData = data.optString("update","");
		}
		
		if (isHeartbeat) {
			return 1;
		}
		
		if (isSilent && updateData.equals("settings")) {
			return 1;
		}
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(handler.app).setContentTitle(title)
				.setContentText(message);
		
		// The launcher icon is used below Lollipop, and the outline icon from Lollipop up.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			builder.setSmallIcon(R.drawable.ic_launcher);
		} else {
			builder.setSmallIcon(R.drawable.ic_info_outline_white);
		}
		
		
		Intent moduleSelectionIntent = new Intent(handler.app, MainActivity.class);
		moduleSelectionIntent.setAction(Intent.ACTION_MAIN);
		moduleSelectionIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// NavigationHandler.loadModules reads this extra to open the matching module.
		moduleSelectionIntent.putExtra("moduleUuid", moduleUuid);

		if (newsItemUuid != null)
			moduleSelectionIntent.putExtra("newsitemUuid", newsItemUuid);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, and each push
		// overwrites its extras.
		PendingIntent contentIntent = PendingIntent.getActivity(handler.app, 0, moduleSelectionIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(contentIntent);
		builder.setAutoCancel(true);
		builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		// The values alternate between wait and vibrate times in milliseconds, starting with a
		// 1000 ms wait.
		long[] pattern = { 1000, 1000, 1000, 1000, 1000 };
		builder.setVibrate(pattern);
		// A green light, 3000 ms on and 3000 ms off.
		builder.setLights(0xff00ff00, 3000, 3000);

		NotificationManager manager = (NotificationManager) handler.app.getSystemService(Context.NOTIFICATION_SERVICE);
		
		NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
		bigText.bigText(message);
		builder.setStyle(bigText);

		builder.setPriority(Notification.PRIORITY_HIGH);
		// The fixed id 0 means each new push replaces the notification shown before.
		manager.notify(0, builder.build());
		
		return 1;
	}

}
