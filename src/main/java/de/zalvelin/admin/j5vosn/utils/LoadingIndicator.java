package de.zalvelin.admin.j5vosn.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;

import de.zalvelin.admin.j5vosn.R;

/**
 * Keeps at most one progress dialog for the whole process in a static field.
 */
public class LoadingIndicator {

	private static ProgressDialog progressDialog;

	public static void showLoading(Context context) {
		final Resources resources = context.getResources();
		String title = resources
				.getString(R.string.progress_dialog_load_data_title);
		String message = resources
				.getString(R.string.progress_dialog_load_data_message);
		showProgress(context, title, message);
	}

	public static void showLoadingWithTitle(Context context, String title) {
		final Resources resources = context.getResources();
		String message = resources
				.getString(R.string.progress_dialog_load_data_message);
		showProgress(context, title, message);
	}

	public static void showProgress(Context context, String title,
			String message) {
		// The previous dialog is always dismissed first, so a null context only hides the current
		// one.
		dismissProgress();
		if (context != null) {
			// The dialog is indeterminate, and it stays open until dismissProgress is called.
			progressDialog = ProgressDialog.show(context, title, message, true);
		}
	}

	public static void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
