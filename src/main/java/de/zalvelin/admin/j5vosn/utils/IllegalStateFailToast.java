/*
 * Shows the module-update failure toast on the task's activity; JsonFetchTask posts it to the main
 * thread after an IllegalStateException.
 */
package de.zalvelin.admin.j5vosn.utils;

import android.widget.Toast;

import de.zalvelin.admin.j5vosn.R;

class IllegalStateFailToast implements Runnable {

	final JsonFetchTask task;

	IllegalStateFailToast(JsonFetchTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, R.string.module_update_fail,
				Toast.LENGTH_SHORT).show();
	}
}
