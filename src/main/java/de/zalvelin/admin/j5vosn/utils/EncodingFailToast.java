/*
 * Shows the module-update failure toast on the task's activity; JsonFetchTask posts it to the main
 * thread after an UnsupportedEncodingException.
 */
package de.zalvelin.admin.j5vosn.utils;

import android.widget.Toast;

import de.zalvelin.admin.j5vosn.R;

class EncodingFailToast implements Runnable {

	final JsonFetchTask task;

	EncodingFailToast(JsonFetchTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, R.string.module_update_fail,
				Toast.LENGTH_SHORT).show();
	}
}
