/*
 * Keeps the device's push registration and tag list in step with the server. Tags persist in the
 * app context's "push_tags" property list. The registration id is kept in private
 * SharedPreferences together with the app version code. Changing tags sends the full tag set when
 * a registration is stored for the current version; otherwise it starts registration. That
 * registration's background task then sends the tags and stores the id. RegisterTask shares state
 * with this class through the static fields registrationId, gcm and application.
 */
package de.galdebex.android.lunamas.push;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import de.galdebex.android.lunamas.LunaMasAppContext;
import de.galdebex.android.lunamas.LunaMasApplication;
import de.galdebex.android.lunamas.push.request.RegisterRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class PushRegistrar {

	/**
	 * Cached id that getStoredRegistrationId and RegisterTask fill in. updateServerTags sends this
	 * value, so it must be set before that call.
	 */
	static String registrationId;
	static GoogleCloudMessaging gcm;
	public static Application application;

	
	public static void register(Application application, String senderId) {
		// RegisterTask reads this field in the background, so it must be set before the task
		// starts. A task runs only when no id is stored for the current version.
		PushRegistrar.application = application;
		if (getStoredRegistrationId(application) == null)
			new RegisterTask(senderId).execute(null, null, null);
	}

	
	public static void addTag(Application app, String senderId, String tag) {
		ArrayList<String> tagArray = new ArrayList<String>();
		tagArray.add(tag);
		addTags(app, senderId, tagArray);
	}
	
	
	public static void addTags(Application app, String senderId, Collection<String> tags) {
		Log.d("LunaMAS Push", "adding new push tags: " + tags.toString());
		LunaMasAppContext masContext = ((LunaMasApplication)app).getAppContext();
		List<String> myTags = masContext.getPropertyList("push_tags");
		if (myTags == null)
			myTags = new ArrayList<String>();
		
		// Tags are trimmed and duplicates are skipped. For example, stored ["news"] plus [" news
		// ", "sport"] gives ["news", "sport"].
		for (String tag : tags) {
			if (!myTags.contains(tag.trim())) {
				myTags.add(tag.trim());
			}
		}
		
		masContext.setPropertyList("push_tags", myTags);
		// This check also caches the stored id in registrationId, which updateServerTags then
		// sends.
		if (getStoredRegistrationId(app) != null) {
			updateServerTags(app);
		} else {
			PushRegistrar.register(app, senderId);
		}
		
	}

	
	public static void removeTag(Application app, String senderId, String tag) {
		Log.d("LunaMAS Push", "removing push tag: " + tag);
		LunaMasAppContext masContext = ((LunaMasApplication)app).getAppContext();
		List<String> myTags = masContext.getPropertyList("push_tags");
		// Nothing is saved or sent unless the trimmed tag is present in the stored list.
		if (myTags != null && myTags.size() != 0 && myTags.contains(tag.trim())) {
			myTags.remove(tag.trim());
			masContext.setPropertyList("push_tags", myTags);
			if (getStoredRegistrationId(app) != null) {
				updateServerTags(app);
			} else {
				PushRegistrar.register(app, senderId);
			}
		}
	}

	
	static void updateServerTags(Application app) {
		LunaMasAppContext masContext = ((LunaMasApplication)app).getAppContext();
		List<String> myTagList = masContext.getPropertyList("push_tags", new ArrayList<String>());
		// The set drops duplicates, and the tags are sent without their list order.
		HashSet<String> myTags = new HashSet<String>(myTagList);
		
		Log.d("LunaMASPush", String.format("registering push with given token %s and tags %s", registrationId, myTags.toString()));
		masContext
			.getDispatcher()
			.add(new RegisterRequest(registrationId, myTags, masContext));
	}

	
	static void storeRegistrationId(Context context, String registration) {
		final SharedPreferences prefs = getPreferences(context);
		int appVersion = getAppVersion(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("registration_id", registration);
		// The version code is stored with the id, so a later app update makes the stored id count
		// as missing.
		editor.putInt("appVersion", appVersion);
		editor.commit();
	}


	private static String getStoredRegistrationId(Context context) {
		final SharedPreferences prefs = getPreferences(context);
		String id = prefs.getString("registration_id", "");
		// The empty default stands for "never stored".
		if (id.isEmpty()) {
			Log.i("LunaMAS Push", "Registration not found.");
			return null;
		}
		// A stored registration only counts for the app version it was stored with.
		int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Log.i("LunaMAS Push", "App version changed.");
			return null;
		}
		// A valid id is cached as a side effect for later server updates.
		PushRegistrar.registrationId = id;
		return id;
	}

	
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(
				PushRegistrar.class.getSimpleName(), Context.MODE_PRIVATE);
	}

	
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package should always resolve, so a failure is rethrown unchecked.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	
}
