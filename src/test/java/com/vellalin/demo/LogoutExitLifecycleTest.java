/*
 * Checks logout, exit and lifecycle forwarding: logout and session expiry end in the same alert,
 * exit ends the platform session, and mgResume, mgPause and mgStop reach the platform for
 * whichever activity they are given.
 */
package com.vellalin.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.mg.Vellalin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogoutExitLifecycleTest {

	@Test
	public void logoutSignsOutAndSessionExpiryReachesTheSameListener() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		DemoHarness.tapAndWait(activity, "登录");
		assertEquals("logout ok", DemoHarness.tapAndWait(activity, "退出游戏帐号"));
		assertFalse(BDGameSDK.isLogined());
		DemoHarness.tapAndWait(activity, "登录");
		int shown = DemoHarness.alerts().size();
		// Expiry comes from the platform without a tap, so the test waits on the alert count
		// directly.
		BDGameSDK.expireSession();
		assertTrue(DemoHarness.runUntil(() -> DemoHarness.alerts().size() > shown, 5000));
		assertEquals("logout ok", DemoHarness.alerts().get(shown));
	}

	@Test
	public void exitDestroysTheSdkSession() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		DemoHarness.tapAndWait(activity, "登录");
		assertEquals("退出游戏成功", DemoHarness.tapAndWait(activity, "退出游戏"));
		assertFalse(BDGameSDK.isLogined());
	}

	@Test
	public void lifecycleCallsReachTheWrappersOfTheGivenActivity() throws Exception {
		DemoActivity first = DemoHarness.launch();
		// A second activity shows the forwarding uses the activity passed in, not the one the
		// instance was built with.
		DemoActivity second = Robolectric.buildActivity(DemoActivity.class).setup().get();
		MGBaseAbstract sdk = MGBaseAbstract.getInstance(Vellalin.class, first, null, null);
		List<String> expected = new ArrayList<>();
		for (DemoActivity activity : Arrays.asList(first, second)) {
			sdk.mgResume(activity);
			sdk.mgPause(activity);
			sdk.mgStop(activity);
			// Each call logs under BDGameSDK: resume reaches two wrappers, pause only analytics,
			// stop only the ad page, four lines per activity.
			expected.addAll(Arrays.asList("analytics onResume " + activity, "ad page onResume " + activity,
					"analytics onPause " + activity, "ad page onStop " + activity));
		}
		List<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BDGameSDK")) {
			logged.add(item.msg);
		}
		assertEquals(expected, logged);
	}
}
