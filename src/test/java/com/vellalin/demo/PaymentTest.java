package com.vellalin.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.PaymentListener;
import com.vellalin.mg.Vellalin;
import com.vellalin.server.LoginPayServer;
import com.vellalin.utils.Util;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	@Test
	public void payTapOrdersAtTheServerAndHandsTheOrderToTheSdk() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		DemoHarness.tapAndWait(activity, "登录");
		assertEquals("支付失败:渠道SDK错误", DemoHarness.tapAndWait(activity, "商品支付"));
		PayOrderInfo order = BDGameSDK.getLastPayOrderInfo();
		assertNotNull(order.getCooperatorOrderSerial());
		assertEquals(100, order.getTotalPriceCent());
		assertEquals("破天斧", order.getProductName());
		assertEquals(1, order.getRatio());
		assertEquals("eif", order.getExtInfo());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
	}

	@Test
	public void theSdkAnswerDecidesWhatTheAppShows() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		DemoHarness.tapAndWait(activity, "登录");
		List<String> shown = new ArrayList<>();
		for (int answer : new int[] { 0, -32, -30 }) {
			BDGameSDK.setNextPayAnswer(answer);
			shown.add(DemoHarness.tapAndWait(activity, "商品支付"));
		}
		assertEquals(Arrays.asList("支付成功", "支付成功", "取消支付"), shown);
	}

	@Test
	public void theAmountIsPriceTimesCountOnlyForAFixedPrice() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		DemoHarness.tapAndWait(activity, "登录");
		assertEquals(1800, cents(activity, "1", "6", "3"));
		assertEquals(600, cents(activity, "1", "6", ""));
		assertEquals(0, cents(activity, "0", "6", "3"));
		int dialogs = ShadowDialog.getShownDialogs().size();
		assertEquals(Arrays.asList("固定充值,金额必须大于0"), pay(activity, "1", "0", "3"));
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void withoutALoginTheServerRefusesTheOrder() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		assertEquals("支付失败:蘑菇内部错误", DemoHarness.tapAndWait(activity, "商品支付"));
	}

	@Test
	public void cancellingTheProgressDialogDropsTheAnswer() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		DemoHarness.tapAndWait(activity, "登录");
		int shown = DemoHarness.alerts().size();
		LoginPayServer.stop();
		// A server that takes the order and never answers, so the cancel surely comes first.
		try (ServerSocket silent = new ServerSocket(DemoHarness.serverPort(), 1, InetAddress.getLoopbackAddress())) {
			DemoHarness.tap(activity, "商品支付");
			try (Socket request = silent.accept()) {
				Dialog progress = ShadowDialog.getLatestDialog();
				progress.cancel();
				DemoHarness.runUntil(() -> !progress.isShowing(), 5000);
			}
		} finally {
			DemoHarness.startServer();
		}
		assertFalse(DemoHarness.runUntil(() -> DemoHarness.alerts().size() > shown, 1000));
	}

	@Test
	public void sendGameInfoRecordsTheRoleServerForTheStoredMid() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		DemoHarness.tapAndWait(activity, "登录");
		String mid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", activity);
		DemoHarness.tap(activity, "向蘑菇发送游戏扩展数据");
		assertTrue(DemoHarness.runUntil(() -> "服务器ID".equals(LoginPayServer.serverIdOf(mid)), 5000));
	}

	/** Pays as {@link #pay} does, and gives the cents that the SDK was asked for. */
	private static long cents(DemoActivity activity, String fixedmoney, String paymoney, String count) throws Exception {
		assertEquals(Arrays.asList("unpaid"), pay(activity, fixedmoney, paymoney, count));
		return BDGameSDK.getLastPayOrderInfo().getTotalPriceCent();
	}

	/** Pays through the adapter as a game would; gives what its listener heard first. */
	private static List<String> pay(DemoActivity activity, String fixedmoney, String paymoney, String count) throws Exception {
		PaymentTO to = new PaymentTO();
		to.uid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", activity);
		to.eif = "eif";
		to.fixedmoney = fixedmoney;
		to.paymoney = paymoney;
		to.count = count;
		List<String> answers = new ArrayList<>();
		MGBaseAbstract.getInstance(Vellalin.class, activity, null, null).mgPayment(activity, to, new PaymentListener() {
			public void onComplete(Bundle values) {
				answers.add("paid");
			}

			public void onVellalinError(VellalinError e) {
				answers.add(e.getMErrorMessage());
			}

			public void onError(Error e) {
				answers.add("unpaid");
			}

			public void onCannel() {
				answers.add("cancelled");
			}
		});
		DemoHarness.runUntil(() -> !answers.isEmpty(), 5000);
		return answers;
	}
}
