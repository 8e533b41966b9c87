/*
 * Application subclass of BDGameApplication that runs its own hook after each platform callback:
 * mgAttachBaseContext after attachBaseContext, and mgCreate after onCreate. Both hooks only log
 * under the VellaLin_Demo tag.
 */
package com.vellalin.mg;

import android.content.Context;
import android.util.Log;

import com.baidu.gamesdk.BDGameApplication;

public class VellalinApplication extends BDGameApplication{

	private final String TAG = "VellaLin_Demo";

	@Override
	public void onCreate() {
		super.onCreate();
		mgCreate();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		mgAttachBaseContext(base);
	}
	
	public void mgCreate() {
		Log.v(TAG, "蘑菇应用创建函数");
		
	}

	public void mgAttachBaseContext(Context context) {
		Log.v(TAG, "蘑菇应用附加函数");
		
	}

}
