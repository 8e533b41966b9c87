// Stand-in for the platform game SDK, which no registry serves: the analytics wrapper of an
// activity. It only logs the events that it would report.
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

public class ActivityAnalytics {

	private final Activity activity;

	public ActivityAnalytics(Activity activity) {
		this.activity = activity;
	}

	public void onResume() {
		Log.i(BDGameSDK.TAG, "analytics onResume " + activity);
	}

	public void onPause() {
		Log.i(BDGameSDK.TAG, "analytics onPause " + activity);
	}
}
