/*
 * Reads and writes one boolean flag in the app's private SharedPreferences. The flag defaults to
 * true when it was never written. Both methods synchronize on the class.
 */
package de.zalvelin.admin.j5vosn.utils;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceUtils {

	private static String cachedPrefKey = null;

	public static synchronized boolean isShakeHintAllowed(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("de.galdebex.app.apptitan.app", Context.MODE_PRIVATE);
		return preferences.getBoolean("isshakehintallowed", true);
	}

	public static synchronized boolean setShakeHintAllowed(Context context,
			boolean isAllowed) {
		SharedPreferences preferences = context.getSharedPreferences("de.galdebex.app.apptitan.app", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isshakehintallowed", isAllowed);

		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}
}
