// Stand-in for the platform game SDK, which no registry serves: the ad page wrapper of an
// activity. It shows no ad and only logs the events that it would act on.
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

public class ActivityAdPage {

	public interface Listener {
		void onClose();
	}

	private final Activity activity;

	public ActivityAdPage(Activity activity, Listener listener) {
		this.activity = activity;
	}

	public void onResume() {
		Log.i(BDGameSDK.TAG, "ad page onResume " + activity);
	}

	public void onStop() {
		Log.i(BDGameSDK.TAG, "ad page onStop " + activity);
	}
}
