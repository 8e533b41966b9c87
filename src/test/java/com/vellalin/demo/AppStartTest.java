/*
 * Checks start-up: the six buttons in order, the init state from the manifest app id, the hooks
 * the application logs, and that getInstance keeps one adapter and rejects classes it cannot turn
 * into one.
 */
package com.vellalin.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.mg.Vellalin;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startShowsSixButtonsAndInitAnswers200FromTheManifest() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		assertEquals(Arrays.asList("登录", "个人信息", "向蘑菇发送游戏扩展数据", "退出游戏帐号", "退出游戏", "商品支付"),
				DemoHarness.buttons(activity));
		assertEquals(Arrays.asList(200), init(activity));
	}

	@Test
	public void initAnswers101ForANonNumericOrRefusedAppId() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		// Robolectric's mutable package info lets the test change the meta-data the next init
		// sees.
		Bundle metaData = shadowOf(activity.getPackageManager())
				.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
		// A non-numeric id gives 101; the int 0 below covers a refused id.
		metaData.putString("BDOPEN_APPID", "abc");
		assertEquals(Arrays.asList(101), init(activity));
		metaData.putInt("BDOPEN_APPID", 0);
		assertEquals(Arrays.asList(101), init(activity));
	}

	@Test
	public void startingTheAppRunsItsHooks() {
		List<String> messages = new ArrayList<>();
		// The application's attach hook logs before its create hook; Robolectric runs both before
		// each test.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VellaLin_Demo")) {
			messages.add(item.msg);
		}
		assertEquals(Arrays.asList("蘑菇应用附加函数", "蘑菇应用创建函数"), messages);
	}

	@Test
	public void getInstanceGivesOneInstanceAndRejectsClassesItCannotBuild() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		MGBaseAbstract first = MGBaseAbstract.getInstance(Vellalin.class, context, "1", "key");
		// A second call with other id and key returns the first instance; the new arguments are
		// ignored.
		assertSame(first, MGBaseAbstract.getInstance(Vellalin.class, context, "2", "other"));
		// Clears the private static instance by reflection so getInstance must build anew; the
		// finally block restores the first for later tests.
		Field instance = MGBaseAbstract.class.getDeclaredField("vellalin");
		instance.setAccessible(true);
		instance.set(null, null);
		try {
			// Object has no (String, String) constructor; File has one but is no adapter.
			for (Class<?> sdkClass : new Class<?>[] { Object.class, File.class }) {
				try {
					MGBaseAbstract.getInstance(sdkClass, context, "1", "key");
					fail(sdkClass + " made an adapter");
				} catch (IllegalArgumentException e) {
					// Failures arrive as IllegalArgumentException wrapping the reflective or cast
					// error.
					assertTrue(e.getCause() instanceof NoSuchMethodException
							|| e.getCause() instanceof ClassCastException);
				}
			}
		} finally {
			instance.set(null, first);
		}
	}

	/**
	 * Returns the states reported by the time mgInit returns, so the assertions rely on the
	 * callback running synchronously.
	 */
	private static List<Integer> init(DemoActivity activity) {
		List<Integer> states = new ArrayList<>();
		MGBaseAbstract.getInstance(Vellalin.class, activity, null, null)
				.mgInit(activity, false, (state, message) -> states.add(state));
		return states;
	}
}
