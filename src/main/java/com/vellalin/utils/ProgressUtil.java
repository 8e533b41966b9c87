/*
 * Thin wrappers to show an indeterminate, cancelable wait dialog and to dismiss one; dismiss
 * ignores null and dialogs no longer showing.
 */
package com.vellalin.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {

	/**
	 * Shows a cancelable progress dialog; cancelling it calls the listener.
	 */
	public static ProgressDialog show(Context context, DialogInterface.OnCancelListener listener) {
		return ProgressDialog.show(context, null, "请稍候...", true, true, listener);
	}

	public static void dismiss(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
