/*
 * Holds one shared ProgressDialog in a static field. Every show variant goes through showProgress,
 * which dismisses the previous dialog first, so at most one is open at a time. hide, dismiss and
 * dismissProgress all close it and clear the reference.
 */
package de.zalvelin.admin.j5vosn.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;

import de.zalvelin.admin.j5vosn.R;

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

	/**
	 * A null context only dismisses; the dialog is indeterminate.
	 */
	public static void showProgress(Context context, String title,
			String message) {
		dismissProgress();
		if (context != null) {
			progressDialog = ProgressDialog.show(context, title, message, true);
		}
	}

	public static void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Alias for showLoading; hide and dismiss are likewise aliases for dismissProgress.
	 */
	public static void show(Context context) {
		showLoading(context);
	}

	/**
	 * A null message falls back to the default loading message.
	 */
	public static void showWithMessage(Context context, String message) {
		if (message == null && context != null) {
			message = context.getResources().getString(R.string.progress_dialog_load_data_message);
		}
		showProgress(context, null, message);
	}

	public static void hide() {
		dismissProgress();
	}

	public static void dismiss() {
		dismissProgress();
	}
}
