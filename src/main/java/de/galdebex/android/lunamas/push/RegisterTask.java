/*
 * Background job that obtains a registration id from GCM for the given sender id. It queues a
 * server update with that id and the stored tags, then persists the id. The outcome text is logged
 * on the UI thread.
 */
package de.galdebex.android.lunamas.push;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

final class RegisterTask extends AsyncTask<Void, Void, String> {
	
	final String senderId;
	
	
	RegisterTask(String id) {
		this.senderId = id;
	}
	
	
	@Override
	protected String doInBackground(Void... params) {
		String msg = "";
		try {
			if (PushRegistrar.gcm == null) {
				PushRegistrar.gcm = GoogleCloudMessaging.getInstance(PushRegistrar.application);
			}
			// register blocks on the network, which is why this runs in doInBackground.
			PushRegistrar.registrationId = PushRegistrar.gcm.register(senderId);
			msg = "Device registered, registration ID=" + PushRegistrar.registrationId;
			
			// The server request is queued before the id is stored. On IOException neither step
			// happens, so the next register call tries again.
			PushRegistrar.updateServerTags(PushRegistrar.application);
			PushRegistrar.storeRegistrationId(PushRegistrar.application, PushRegistrar.registrationId);
		} catch (IOException ex) {
			msg = "Error :" + ex.getMessage();
		}
		return msg;
	}
	
	
	@Override
	protected void onPostExecute(String msg) {
		logResult(msg);
	}
	
	
	protected void logResult(String msg) {
		Log.d("LunaMAS Push", msg);
	}
	
	
}
