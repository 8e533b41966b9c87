package com.vellalin.appserver;

import android.content.Context;

/**
 * Package-private pair of calls to show or hide a toolbar.
 */
interface MGToolbarInterface {

	public void mgShowToolbar(final Context context);

	public void mgHideToolbar(final Context context);
}
