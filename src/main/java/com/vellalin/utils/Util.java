/*
 * Static helpers: an alert with only an OK button, string storage in the private preferences file
 * vellalin, and reading application meta-data.
 */
package com.vellalin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Util {

	/**
	 * One preferences file shared by the save and read helpers, so keys written by one are read by
	 * the other.
	 */
	private static final String PREFERENCES = "vellalin";

	public static void alert(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * Stores every string of the bundle under its key; a null value removes the key.
	 */
	public static void sharedPreferencesSave(Bundle bundle, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES,
				Context.MODE_PRIVATE).edit();
		for (String key : bundle.keySet()) {
			// getString gives null for a value that is not a String, so such a key is removed
			// rather than stored.
			editor.putString(key, bundle.getString(key));
		}
		// apply writes to disk later but updates memory at once, so a read right after sees the
		// new value.
		editor.apply();
	}

	public static String getValueFromSharedPreferencesSave(String key, Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
	}

	/**
	 * The application meta-data value as aapt stored it (a number comes back as an Integer), or
	 * null when the key is absent.
	 */
	public static Object getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
