/*
 * Looks up string resources by name at run time, in the app's own package.
 */
package com.vellalin.utils;

import android.content.Context;

public class ResourceUtil {

	/**
	 * The id of the app's string resource with that name, 0 when there is none.
	 */
	public static int getStringId(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
