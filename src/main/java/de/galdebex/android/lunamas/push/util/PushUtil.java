/*
 * Static helpers that read the app's label, icon and launch intent for notifications. They also
 * turn GCM extras into a PushMessage.
 */
package de.galdebex.android.lunamas.push.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import de.galdebex.android.lunamas.push.model.PushMessage;

import java.util.HashMap;
import java.util.Set;

public class PushUtil {
	

	public static String getAppName(Context context) {
		PackageManager pm = context.getPackageManager();
		// Returns null when there is no PackageManager.
		if (pm == null)
			return null;
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		return pm.getApplicationLabel(applicationInfo).toString();
	}
	

	public static int getAppIcon(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		// Returns 0 when there is no app info. The receiver then treats 0 as a missing icon.
		return applicationInfo == null ? 0 : applicationInfo.icon;
	}
	
	
	public static PendingIntent getLaunchIntent(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		if (applicationInfo == null)
			return null;

		PackageManager pm = context.getPackageManager();
		if (pm == null)
			return null;
		
		Intent launchIntent = pm.getLaunchIntentForPackage(applicationInfo.packageName);
		if (launchIntent != null)
			return PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		return null;
	}
	
	
	public static PushMessage parseMessage(Bundle extras) {
		if (extras == null) {
			Log.e("LunasMASPushUtil", "missing push extra data");
			return null;
		}

		HashMap subset = new HashMap();

		Set<String> keys = extras.keySet();
		for (String key : keys) {
			String name = key;
			// The "data." prefix is stripped, so "data.title" becomes "title". Keys without the
			// prefix are kept as they are. If both forms of a key exist, the one iterated later
			// wins.
			if (name.startsWith("data.")) {
				name = name.substring(5);
			}
			
				// Every value is read as a string, so a non-string extra is stored as null.
				subset.put(name, extras.getString(key));
		}

		return new PushMessage(subset);
	}
	
	
}
