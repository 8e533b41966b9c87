// Stand-in for the platform game SDK, which no registry serves (sign-in, billing, ads and
// analytics are not rebuilt). It signs in no one: login makes up a uid and an access token for
// the session, and pay charges nothing and answers unpaid unless a test's own call set the
// answer. The listeners that the game registers are kept, so that a test or the launcher can
// fire them as the SDK's floating window would.
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {

	static final String TAG = "BDGameSDK";

	private static final int INIT_FAILED = -10;
	private static final int LOGIN_CANCELLED = -20;
	private static final int PAY_FAILED = -31;

	private static int nextUid = 100000;
	private static String loginUid;
	private static String loginAccessToken;
	private static boolean floatViewShown;
	private static PayOrderInfo lastPayOrderInfo;
	private static int nextLoginAnswer = 0;
	private static int nextPayAnswer = PAY_FAILED;
	private static IResponse<Void> sessionInvalidListener;
	private static IResponse<Void> changeAccountListener;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> listener) {
		boolean valid = setting.getAppID() > 0 && setting.getAppKey() != null
				&& !setting.getAppKey().isEmpty();
		listener.onResponse(valid ? 0 : INIT_FAILED, valid ? "初始化成功" : "初始化失败", null);
	}

	public static void login(IResponse<Void> listener) {
		int answer = nextLoginAnswer;
		nextLoginAnswer = 0;
		if (answer == 0) {
			signIn();
		}
		listener.onResponse(answer, answer == 0 ? "登录成功" : "登录失败", null);
	}

	public static boolean isLogined() {
		return loginUid != null;
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginAccessToken;
	}

	public static void logout() {
		signOut();
	}

	public static void destroy() {
		signOut();
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> listener) {
		lastPayOrderInfo = order;
		int answer = nextPayAnswer;
		nextPayAnswer = PAY_FAILED;
		listener.onResponse(answer, answer == PAY_FAILED ? "未支付" : "支付结果", order);
	}

	public static void showFloatView(Activity activity) {
		floatViewShown = true;
	}

	public static void closeFloatView(Activity activity) {
		floatViewShown = false;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	// What follows is the stand-in's own: the answers that a person would give in the SDK's
	// windows, and what the SDK would show.

	/** The answer of the next login only: -20 cancels, another non-zero code fails. */
	public static void setNextLoginAnswer(int answer) {
		nextLoginAnswer = answer;
	}

	/** The answer of the next pay only: 0 or -32 paid, -30 cancelled. */
	public static void setNextPayAnswer(int answer) {
		nextPayAnswer = answer;
	}

	/** The floating window's account change: 0 signs in a new account, -20 keeps the old one. */
	public static void changeAccount(int answer) {
		if (answer == 0) {
			signIn();
		} else if (answer != LOGIN_CANCELLED) {
			signOut();
		}
		if (changeAccountListener != null) {
			changeAccountListener.onResponse(answer, "切换账号", null);
		}
	}

	/** The platform ends the session. */
	public static void expireSession() {
		signOut();
		if (sessionInvalidListener != null) {
			sessionInvalidListener.onResponse(0, "会话失效", null);
		}
	}

	public static boolean isFloatViewShown() {
		return floatViewShown;
	}

	public static PayOrderInfo getLastPayOrderInfo() {
		return lastPayOrderInfo;
	}

	private static void signIn() {
		loginUid = String.valueOf(nextUid++);
		loginAccessToken = UUID.randomUUID().toString().replace("-", "");
		Log.i(TAG, "signed in " + loginUid);
	}

	private static void signOut() {
		loginUid = null;
		loginAccessToken = null;
		floatViewShown = false;
	}
}
