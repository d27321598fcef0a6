/*
 * Shows the module-update failure toast on the task's activity; JsonFetchTask posts it to the main
 * thread when the connection fails with an IOException.
 */
package de.zalvelin.admin.j5vosn.utils;

import android.widget.Toast;

import de.zalvelin.admin.j5vosn.R;

class ConnectionFailToast implements Runnable {

	final JsonFetchTask task;

	ConnectionFailToast(JsonFetchTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, R.string.module_update_fail,
				Toast.LENGTH_SHORT).show();
	}
}
