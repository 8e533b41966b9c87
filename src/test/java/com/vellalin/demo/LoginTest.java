/*
 * Drives login, account switch and the toolbar through the demo buttons and the BDGameSDK
 * controls, checking listener outcomes, the saved mg_prefix_ preferences and the float view.
 */
package com.vellalin.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.mg.Vellalin;
import com.vellalin.server.LoginPayServer;
import com.vellalin.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/** Writes down what a login or switch listener is told. */
	static class Outcomes implements DialogListener {
		/**
		 * In arrival order; tests index it by outcome number.
		 */
		final List<String> seen = new ArrayList<>();

		public void onComplete(Bundle values) {
			seen.add("onComplete:" + values.getString("mg_prefix_mid"));
		}

		public void onVellalinError(VellalinError e) {
			seen.add("onVellalinError:" + e.getMErrorMessage());
		}

		public void onError(DialogError e) {
			seen.add("onError:" + e.getMessage());
		}

		public void onCannel() {
			seen.add("onCannel");
		}

		String next(int count) throws InterruptedException {
			// Waits up to five seconds for the n-th outcome, running the main looper so posted
			// answers arrive; null on timeout.
			DemoHarness.runUntil(() -> seen.size() >= count, 5000);
			return seen.size() >= count ? seen.get(count - 1) : null;
		}
	}

	@Test
	public void loginExchangesTheTokenSavesTheUserAndShowsTheToolbar() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		// The alert joins the mid and access token, tying what the demo shows to what the login
		// saved.
		String alert = DemoHarness.tapAndWait(activity, "登录");
		String mid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", activity);
		assertNotNull(mid);
		assertEquals("mid:" + mid + "token: " + BDGameSDK.getLoginAccessToken(), alert);
		assertEquals(BDGameSDK.getLoginAccessToken(), Util.getValueFromSharedPreferencesSave("mg_prefix_token", activity));
		assertEquals("user" + BDGameSDK.getLoginUid(), Util.getValueFromSharedPreferencesSave("mg_prefix_nickname", activity));
		assertNotNull(Util.getValueFromSharedPreferencesSave("mg_prefix_gameid", activity));
		assertTrue(BDGameSDK.isFloatViewShown());
	}

	@Test
	public void personalInfoShowsWhatTheLastLoginSaved() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		// Before any login the preferences hold nothing, so both values print as null.
		assertEquals("get from share preference info: mid=null  username:null", DemoHarness.tapAndWait(activity, "个人信息"));
		DemoHarness.tapAndWait(activity, "登录");
		assertEquals("get from share preference info: mid=" + Util.getValueFromSharedPreferencesSave("mg_prefix_mid", activity)
				+ "  username:user" + BDGameSDK.getLoginUid(), DemoHarness.tapAndWait(activity, "个人信息"));
	}

	@Test
	public void everyLoginOutcomeEndsTheLoginSoTheNextCanStart() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		Outcomes outcomes = new Outcomes();
		MGBaseAbstract.getInstance(Vellalin.class, activity, null, null).setMgLoginListener(outcomes);
		DemoHarness.tap(activity, "登录");
		// The second tap comes while the first login runs and is refused at once with 正在登录..., so
		// it is the first outcome.
		DemoHarness.tap(activity, "登录");
		assertEquals("onVellalinError:正在登录...", outcomes.next(1));
		assertTrue(outcomes.next(2).startsWith("onComplete:"));
		// Per the assertions, -20 ends the next platform login as a cancel and -21 as a failure.
		BDGameSDK.setNextLoginAnswer(-20);
		DemoHarness.tap(activity, "登录");
		assertEquals("onCannel", outcomes.next(3));
		BDGameSDK.setNextLoginAnswer(-21);
		DemoHarness.tap(activity, "登录");
		assertEquals("onError:用户登录失败", outcomes.next(4));
		// With the server stopped the exchange fails and arrives as onVellalinError with
		// ServerTask's network text; finally restarts the server for later steps and tests.
		LoginPayServer.stop();
		try {
			DemoHarness.tap(activity, "登录");
			assertTrue(outcomes.next(5).startsWith("onVellalinError:网络请求失败"));
		} finally {
			DemoHarness.startServer();
		}
		DemoHarness.tap(activity, "登录");
		// A successful login after every kind of failure shows each outcome cleared the
		// in-progress state.
		assertTrue(outcomes.next(6).startsWith("onComplete:"));
	}

	@Test
	public void accountChangeExchangesTheNewTokenAndReportsEachOutcome() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		DemoHarness.tapAndWait(activity, "登录");
		String oldMid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", activity);
		Outcomes outcomes = new Outcomes();
		MGBaseAbstract.getInstance(Vellalin.class, activity, null, null).setMgSwitchAccountListener(outcomes);
		// changeAccount(0) switches to a new platform user; the listener sees the new mid, and the
		// saved mid and username change.
		BDGameSDK.changeAccount(0);
		String switched = outcomes.next(1);
		String newMid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", activity);
		assertEquals("onComplete:" + newMid, switched);
		assertNotEquals(oldMid, newMid);
		assertEquals("user" + BDGameSDK.getLoginUid(), Util.getValueFromSharedPreferencesSave("mg_prefix_username", activity));
		BDGameSDK.changeAccount(-20);
		BDGameSDK.changeAccount(-21);
		// A cancelled and a failed switch add one outcome each, after the completion.
		assertEquals(Arrays.asList("onCannel", "onError:百度切换账号登录失败,账号处于注销状态"),
				outcomes.seen.subList(1, outcomes.seen.size()));
	}

	@Test
	public void toolbarShowsOnlyWhileLoggedIn() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		MGBaseAbstract sdk = MGBaseAbstract.getInstance(Vellalin.class, activity, null, null);
		// Logged out, showing the toolbar does nothing; logged in, hiding and showing toggle it.
		BDGameSDK.logout();
		sdk.mgShowToolbar(activity);
		assertFalse(BDGameSDK.isFloatViewShown());
		DemoHarness.tapAndWait(activity, "登录");
		sdk.mgHideToolbar(activity);
		assertFalse(BDGameSDK.isFloatViewShown());
		sdk.mgShowToolbar(activity);
		assertTrue(BDGameSDK.isFloatViewShown());
	}
}
