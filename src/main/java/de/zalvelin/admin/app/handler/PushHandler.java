package de.zalvelin.admin.app.handler;

import android.content.SharedPreferences;
import android.util.Log;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.galdebex.android.lunamas.push.PushDispatcher;
import de.galdebex.android.lunamas.push.PushRegistrar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The constructor migrates push tags stored in older preferences before any tag is changed.
 */
public class PushHandler {

	/** Current running application */
	ApptitanApplication app;

	
	
	/**
	 * Stores the application and migrates old push tags
	 * @param newApp Instance of the current application
	 */
	public PushHandler(ApptitanApplication newApp) {
		this.app = newApp;
		migrateTags(app);
	}

	
	
	/**
	 * Sets the push message listener 
	 */
	public void initPush() {
		PushDispatcher.getInstance().setHandler(new PushMessageListener(this));
	}

	
	
	/**
	 * Adds a tag to the push
	 * @param tag Tag of the push to be added 
	 */
	public void addTag(String tag) {
		if (tag != null) {
			Log.w("PushHandler", "Will add tag " + tag);
			PushRegistrar.addTag(app, "YOUR_GCM_SENDER_ID", tag);
		}
	}

	
	
	/**
	 * Removes a tag from a push
	 * @param tag Tag of the push to be removed
	 */
	public void removeTag(String tag) {
		if (tag != null) {
			Log.w("PushHandler", "Will add tag " + tag);
			PushRegistrar.removeTag(app, "YOUR_GCM_SENDER_ID", tag);
		}
	}

	
	
	/**
	 * Migrates the push tags from the old shared preferences to the new storage
	 * @param newApp Instance of the current application
	 */
	private void migrateTags(ApptitanApplication newApp) {
		// Old tags are a JSON array string in the "titanium" preferences. They are copied to the
		// new list storage, and the old key is removed even if the array is empty. On a parse
		// error, the old key is kept.
		SharedPreferences settings = newApp.getSharedPreferences("titanium", ApptitanApplication.MODE_PRIVATE);

		String jsonContent = settings.getString("lunamas.push.tags", null);
		if (jsonContent != null) {
			try {
				JSONArray jsonArray = new JSONArray(jsonContent);
				List<String> tags = new ArrayList<String>();
				int len = jsonArray.length();
				
				for (int i = 0; i < len; i++) {
					tags.add(jsonArray.get(i).toString());
				}
				
				if (!tags.isEmpty()) {
					newApp.getAppContext().setPropertyList("push_tags", tags);
				}
				
				// Remove the old tags after migrating them
				SharedPreferences.Editor editor = settings.edit();
				editor.remove("lunamas.push.tags");
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
