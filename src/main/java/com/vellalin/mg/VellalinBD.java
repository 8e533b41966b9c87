/*
 * Adapts the vellalin game-service interface to the BDGameSDK. Init, login, account switch,
 * session loss, logout, payment and activity lifecycle calls are forwarded to the SDK, and its
 * result codes are turned into calls on the listeners the host registered. Login and switch each
 * run in two stages: the SDK login yields a uid and access token, a TokenInfoTask exchanges them
 * with the app server, and the server reply is saved to shared preferences and passed on as a
 * Bundle. Payment first requests an order from the app server through PayInfoTask, then hands that
 * order to BDGameSDK.pay. mgInit must run first, and setMgLoginListener must be called before
 * mgLogin, which otherwise only logs and returns.
 */
package com.vellalin.mg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.bean.MgInfo;
import com.vellalin.bean.Order;
import com.vellalin.bean.Pay;
import com.vellalin.bean.UserInfo;
import com.vellalin.bean.UserTokenInfo;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.ExitGameListener;
import com.vellalin.listener.PayInfoListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.SendCpSidListener;
import com.vellalin.listener.ServiceListener;
import com.vellalin.listener.TokenInfoListener;
import com.vellalin.task.PayInfoTask;
import com.vellalin.task.SendCpSidTask;
import com.vellalin.task.TokenInfoTask;
import com.vellalin.utils.ProgressUtil;
import com.vellalin.utils.ResourceUtil;
import com.vellalin.utils.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class VellalinBD extends MGBaseAbstract implements TokenInfoListener {
	
	/**
	 * Activity last seen by the lifecycle methods; comparing against it decides whether the ad
	 * page and analytics wrappers must be rebuilt.
	 */
	private Activity curActivity;
	private BDGameSDKSetting mBDGameSDKSetting;
	private MGCallbackListener mgCallbackListener;
	private TokenInfoTask mTokenTask;
	private Context context;
	private Activity uiActivity;
	private ServiceListener logoutListener;
	private DialogListener loginListener;
	private DialogListener switchListener;
	private PaymentListener paymentListener;
	private ActivityAdPage mActivityAdPage;
	private ActivityAnalytics mActivityAnalytics;
	private final String TAG = "BDLog";
	private PaymentTO payment;
	private PayInfoTask payInfoTask;
	/**
	 * Multiplier from the order amount returned by the server to the cent price the SDK expects,
	 * so an amount of 6 becomes 600.
	 */
	private final int PAY_RATE = 100;
	private ProgressDialog payProgressDialog;
	/**
	 * Message codes for progressHandler, one to show the progress dialog and one to dismiss it.
	 */
	private final int PRO_DISPLAY = 1;
	private final int PRO_UNDISPLAY = 2;
	/**
	 * Set on the UI thread just before BDGameSDK.login and cleared on cancel, on failure or when
	 * the server reply reaches onGotMgInfo; while it is set, mgLogin reports an error instead of
	 * starting another login.
	 */
	private boolean isLogining = false;//正在登录
	
	public VellalinBD(String appId, String appKey) {
		super(appId, appKey);
	}

	@Override
	public void mgLogin(Context mContext) {
		// The context is kept for later callbacks (token request, progress dialog, preferences)
		// and must be an Activity, since it is cast here.
		context = mContext;
		uiActivity = (Activity) context;
		if(loginListener == null) {
			Log.e(TAG,"登录回调尚未初始化");
			return;
		}
		if(isLogining) {
			loginListener.onVellalinError(new VellalinError("正在登录..."));
		} else {
			// The SDK login is started on the UI thread; its result arrives in
			// loginCallbackListener.
			uiActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					isLogining = true;
					BDGameSDK.login(loginCallbackListener);
				}
			});
		}
		
	}
	
	
	/**
	 * Shows or hides the shared payProgressDialog by message code, so the login callbacks can
	 * toggle it by posting messages. PRO_DISPLAY does nothing while a dialog is already showing,
	 * which keeps dialogs from stacking, and cancelling the dialog cancels any pending
	 * payInfoTask.
	 */
	Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case PRO_DISPLAY:
				if ((payProgressDialog == null || !payProgressDialog.isShowing())) {
					payProgressDialog = ProgressUtil.show(context, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							if (payInfoTask != null) {
								payInfoTask.doCancel();
							}
						}
					});
				}
				break;

			case PRO_UNDISPLAY:
				if ((payProgressDialog != null && payProgressDialog.isShowing())) {
					ProgressUtil.dismiss(payProgressDialog);
				}
				break;
			}
		}
	};
	
	/**
	 * Maps the SDK init result to the host callback: code 0 becomes 200 and any other code becomes
	 * 101.
	 */
	private IResponse<Void> initCallbackListener = new IResponse<Void>() {
		@Override
		public void onResponse(int resultCode, String resultDesc, Void extraData) {
			// 当resultCode＝0时，为SDK Server初始化成功
			switch (resultCode) {
			case 0:
				mgCallbackListener.callback(200, "初始化成功");
				break;
			default:
				mgCallbackListener.callback(101, "初始化失败");
				break;
			}
		}
	};

	/**
	 * SDK login result: code 0 starts the server exchange, -20 is reported as a cancel and any
	 * other code as an error; the last two clear isLogining.
	 */
	private IResponse<Void> loginCallbackListener = new IResponse<Void>() {
		@Override
		public void onResponse(int resultCode, String resultDesc, Void extraData) {
			switch (resultCode) {
			case 0:
				// The dialog stays up until onGotMgInfo or tipsLoginCode hides it.
				progressHandler.sendEmptyMessage(PRO_DISPLAY);
				UserTokenInfo userInfo = new UserTokenInfo();
				userInfo.setUserId(BDGameSDK.getLoginUid());
				userInfo.setUserName(""); 
				userInfo.setNickName("");
				try {
					// The token is URL-encoded as UTF-8 before it goes into the server request;
					// user name and nickname are left empty.
					userInfo.setAccessToken(URLEncoder.encode(BDGameSDK.getLoginAccessToken(), "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					isLogining = false;
					progressHandler.sendEmptyMessage(PRO_UNDISPLAY);
					loginListener.onError(new DialogError("token解析异常"));
				}
			      tipsLoginCode(userInfo);
				break;
			case -20:
				Log.v(TAG, "用户百度取消登录");
				isLogining = false;
				loginListener.onCannel();
				break;
			default:
				Log.v(TAG, "用户百度登录失败");
				isLogining = false;
				loginListener.onError(new DialogError("用户登录失败"));
				break;
			}
		}
	};
	
	/**
	 * Sends the SDK token and uid to the server login action with this class as the
	 * TokenInfoListener, so the reply lands in onGotMgInfo. A null or empty token ends the login
	 * here: the flag is cleared, the dialog hidden and the login listener gets an error.
	 */
	private void tipsLoginCode(UserTokenInfo userInfo) {
		String _userName = userInfo.getUserName();
		String _userId = userInfo.getUserId();
		String _userSessionId = userInfo.getAccessToken();
		if(_userSessionId == null || "".equals(_userSessionId)) {
			Log.v(TAG, "用户百度登录失败");
			isLogining = false;
			progressHandler.sendEmptyMessage(PRO_UNDISPLAY);
			loginListener.onError(new DialogError("用户登录失败"));
		} else {
			Log.v(TAG, "用户百度登录成功");
			mTokenTask = TokenInfoTask.newInstance();
			mTokenTask.doRequest(context, _userSessionId, appId, appKey, this, "/dk/game/login.action", _userName, _userId);
		}
	}
	
	/**
	 * Registered with the SDK's floating-window account switch in setMgSwitchAccountListener; each
	 * branch only logs when no switch listener is set.
	 */
	private IResponse<Void> switchAccountCallbackListener = new IResponse<Void>() {
		public void onResponse(int resultCode, String resultDesc,  Void data) {
			switch (resultCode) {
			case 0:
				Log.v(TAG, "百度切换账号登录成功");
				if(switchListener != null) {
					tipsSwitchAccountLogin();
				} else {
					Log.e(TAG, "蘑菇切换账号回调没有设置");
				}
				break;
			case -20:				
				Log.v(TAG, "百度取消切换账号");
				if(switchListener != null) {
					switchListener.onCannel();
				} else {
					Log.e(TAG, "蘑菇切换账号回调没有设置");
				}
				break;
			default:
				Log.v(TAG, "百度切换账号登录失败");
				if(switchListener != null) {
					switchListener.onError(new DialogError("百度切换账号登录失败,账号处于注销状态"));
				} else {
					Log.e(TAG, "蘑菇切换账号回调没有设置");
				}
				break;
			}
		}
	};
	
	/**
	 * Reads the new uid and token straight from the SDK and repeats the server login with
	 * switchTokenListener, so the reply goes to the switch listener instead of the login listener.
	 * Unlike the login path, the token is sent without URL encoding and no progress dialog is
	 * shown.
	 */
	private void tipsSwitchAccountLogin() {
		String _userName = "";
		String _userId = BDGameSDK.getLoginUid();
		String _userSessionId = BDGameSDK.getLoginAccessToken();
		if(_userSessionId == null || "".equals(_userSessionId)) {
			Log.v(TAG, "用户百度切换账号登录失败");
			switchListener.onError(new DialogError("切换账号登录失败"));
		} else {
			Log.v(TAG, "用户百度登录成功");
			mTokenTask = TokenInfoTask.newInstance();
			mTokenTask.doRequest(context, _userSessionId, appId, appKey, switchTokenListener, "/dk/game/login.action", _userName, _userId);
		}
	}
	
	/**
	 * Registered in setMgLogoutListener; a session-loss notice with code 0 is reported to the host
	 * as a completed logout.
	 */
	private IResponse<Void> sessionInvalidCallbackListener = new IResponse<Void>() { 
		 public void onResponse(int resultCode, String resultDesc,  Void data)
		 {
		    if (resultCode == 0) {
		      Log.v(TAG, "会话失效，请重新登录");
		      logoutListener.onComplete(new Bundle());
		    }
		 }
	};
	
	/**
	 * Logout is reported as complete right after BDGameSDK.logout returns; any exception from it
	 * is reported as an error instead.
	 */
	@Override
	public void mgLogout(Context mContext) {
		context = mContext;				
		uiActivity= (Activity) mContext;
		try {
			BDGameSDK.logout();
			logoutListener.onComplete(new Bundle());
		} catch(Exception e) {
			if(e.getMessage() != null) {
				Log.e(TAG, e.getMessage()); 
			}
			logoutListener.onError(new Error("退出失败"));
		}
		
	}

	@Override
	public void mgUserInfo() {
	}

	/**
	 * Also registers the session-invalid callback, so session-loss notices reach the host only
	 * once a logout listener has been set.
	 */
	@Override
	public void setMgLogoutListener(ServiceListener listener) {
		logoutListener = listener;
		BDGameSDK.setSessionInvalidListener(sessionInvalidCallbackListener);
	}
	
	/**
	 * Only stores the context; the switch itself starts from the SDK floating window and arrives
	 * in switchAccountCallbackListener.
	 */
	@Override
	public void mgSwitchAccount(Context mContext) {
		this.context = mContext;
	}
	
	@Override
	public void setMgSwitchAccountListener(DialogListener listener) {
		switchListener = listener;
		BDGameSDK.setSuspendWindowChangeAccountListener(switchAccountCallbackListener);
	}

	@Override
	public void mgPayment(Context context, PaymentTO payment, PaymentListener listener) {
		this.context = context;
		this.paymentListener = listener;
		payment(payment);
	}
	
	/**
	 * Builds the order request from the payment, asks the app server for an order, then shows a
	 * progress dialog that cancels the request if it is dismissed. A blank count defaults to "1",
	 * a blank product id to "1001" and a blank name to "元宝"; these defaults are written back into
	 * the caller's PaymentTO, which is kept for buildOrderInfo.
	 */
	private void payment(final PaymentTO payment) {
		Pay pay = new Pay();
		pay.setUid(payment.uid);
		pay.setUsn(payment.usn);
		pay.setSid(payment.sid);
		pay.setGid(payment.gid);
		pay.setTimestamp(String.valueOf(System.currentTimeMillis()));
		
		pay.setEif(payment.eif);
		if(payment.count == null || "".equals(payment.count)) {
			payment.count = "1";
		}
		// With fixedmoney "1" the amount is paymoney times count, so paymoney "6" and count "3"
		// give "18"; a paymoney of 0 or less stops the payment with an error. Any other fixedmoney
		// sends amount "0", an open amount. A non-numeric paymoney or count throws
		// NumberFormatException.
		if("1".equals(payment.fixedmoney)) {
			System.out.println("amount:" + Integer.parseInt(payment.paymoney) * Integer.parseInt(payment.count));
			pay.setAmount(Integer.parseInt(payment.paymoney) * Integer.parseInt(payment.count)+"");
			if(Integer.parseInt(payment.paymoney) <= 0) {
				paymentListener.onVellalinError(new VellalinError("固定充值,金额必须大于0"));
				return;
			}
		} else {
			pay.setAmount("0");
		}	
		if(payment.produceId == null || "".equals(payment.produceId)) {
			payment.produceId = "1001";
		}
		
		if(payment.produceName == null || "".equals(payment.produceName)) {
			payment.produceName = "元宝";
		}
		pay.setProduceName(payment.produceName);
		this.payment = payment;
		payInfoTask = PayInfoTask.newInstance();
		payInfoTask.doRequest(context, pay, appId, appKey, new PayInfoListener() {

			@Override
			public void onGotPayInfo(Order order) {
				ProgressUtil.dismiss(payProgressDialog);
				if(order !=null && order.getResponse_code().equals("000")) {
				  	  Log.v(TAG, VellalinBD.this.payment.produceName +">>"+order.getAmount() * PAY_RATE +">>" + order.getOrder_id());
			          PayOrderInfo od = buildOrderInfo(order, VellalinBD.this.payment); 
				  	  BDGameSDK.pay(od, "http://test.callback.example:8080/dkPay/dkCallback.do", payCallbackListener);
				} else {
					paymentListener.onVellalinError(new VellalinError(order == null ? "订单请求失败" : order.getResponse_msg()));
				}
			}

		}, "/dkPay/dkPayOrder.action");

		// Cancelling this dialog cancels the pending order request.
		payProgressDialog = ProgressUtil.show(context, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if(payInfoTask != null) {
					payInfoTask.doCancel();
				}
			}
		});
		
	}
	
	/**
	 * Converts the server order into the SDK order: the server order id becomes the cooperator
	 * serial, the price is the order amount times PAY_RATE in cents (amount 18 gives 1800), and
	 * the ratio is fixed at 1. For open-amount payments the price is sent as 0, and the payment's
	 * eif is passed through as ext info.
	 */
	private PayOrderInfo buildOrderInfo(Order order, PaymentTO paymentinfo) {
	    String cpOrderId = order.getOrder_id(); //自有订单号
		String goodsName = paymentinfo.produceName; //道具名字
		String totalAmount = order.getAmount()*PAY_RATE +""; //金额（分）
		//游戏币兑换比例计算 
		int ratio = 1;
		if(!"1".equals(paymentinfo.fixedmoney) ) {
			//开放充值传递价格为零
			totalAmount="0";
		}
		String extInfo = paymentinfo.eif; //透传参数
		
		if(TextUtils.isEmpty(totalAmount)){
			totalAmount = "0";
		}
	      
		PayOrderInfo paymentOrderInfo = new PayOrderInfo();
		paymentOrderInfo.setCooperatorOrderSerial(cpOrderId);
		paymentOrderInfo.setProductName(goodsName);		
		paymentOrderInfo.setTotalPriceCent(Long.parseLong(totalAmount));
		paymentOrderInfo.setRatio(ratio);
		paymentOrderInfo.setExtInfo(extInfo);
		
		return paymentOrderInfo;
	}
	
	
	/**
	 * SDK payment result: codes 0 and -32 both report completion, -30 reports a cancel, and any
	 * other code logs the SDK description and reports an error.
	 */
	private IResponse<PayOrderInfo> payCallbackListener  = new IResponse<PayOrderInfo>() {
		public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
			switch (resultCode) {
			case -32:				
			case 0:
				paymentListener.onComplete(new Bundle());
				break;
			case -30:
				Log.v(TAG, "用户百度取消支付");
				paymentListener.onCannel();
				break;
			default:
				Log.v(TAG, "用户百度支付失败:"+resultDesc);
				paymentListener.onError(new Error("用户支付失败"));
				break;
			}
		}
    };

	/**
	 * Server reply for the normal login; the flag and the dialog are cleared first, whatever the
	 * result. On "000" the float toolbar is shown, and the game id, mid, nickname, user name and
	 * the token stored under mg_prefix_scode are saved to shared preferences and passed to the
	 * login listener; mgSendGameInfo later reads mg_prefix_mid from there.
	 */
	@Override
	public void onGotMgInfo(MgInfo mgInfo) {
		isLogining = false;
		progressHandler.sendEmptyMessage(PRO_UNDISPLAY);
		if("000".equals(mgInfo.getResponse_code())) {
			mgShowToolbar(context);
			Log.v(TAG, "蘑菇登录成功");
			Bundle bundle = new Bundle();
			bundle.putString("mg_prefix_gameid",mgInfo.getGame_code());
			bundle.putString("mg_prefix_mid", mgInfo.getMid());
			bundle.putString("mg_prefix_nickname", mgInfo.getGame_user_nickname());
			bundle.putString("mg_prefix_username", mgInfo.getGame_user_name());
			bundle.putString("mg_prefix_token", Util.getValueFromSharedPreferencesSave("mg_prefix_scode", context));
			Util.sharedPreferencesSave(bundle, context);
			loginListener.onComplete(bundle);
		} else {
			loginListener.onVellalinError(new VellalinError(mgInfo.getResponse_msg()));
		}
	}
	
	/**
	 * Same handling as onGotMgInfo for an account switch, except that the result goes to
	 * switchListener and the login flag, the dialog and the toolbar are left alone.
	 */
	private TokenInfoListener switchTokenListener = new TokenInfoListener() {
		@Override
		public void onGotMgInfo(MgInfo mgInfo) {
			if("000".equals(mgInfo.getResponse_code())) {
				Log.v(TAG, "蘑菇登录成功");
				Bundle bundle = new Bundle();
				bundle.putString("mg_prefix_gameid",mgInfo.getGame_code());
				bundle.putString("mg_prefix_mid", mgInfo.getMid());
				bundle.putString("mg_prefix_nickname", mgInfo.getGame_user_nickname());
				bundle.putString("mg_prefix_username", mgInfo.getGame_user_name());
				bundle.putString("mg_prefix_token", Util.getValueFromSharedPreferencesSave("mg_prefix_scode", context));
				Util.sharedPreferencesSave(bundle, context);
				switchListener.onComplete(bundle);
			} else {
				switchListener.onVellalinError(new VellalinError(mgInfo.getResponse_msg()));
			}
		}
	};
	
	/**
	 * Reads the SDK app id (parsed as an integer) and key from the manifest meta-data BDOPEN_APPID
	 * and BDOPEN_APPKEY, sets the orientation, and picks the DEBUG domain only when the string
	 * resource mg_debug_mode is "1". The result arrives in initCallbackListener; any exception
	 * here, such as a non-numeric id or a non-Activity context, is reported as 101.
	 */
	@Override
	public void mgInit(Context mContext, boolean isLandscape, MGCallbackListener mgCallbackListener) {
		try {
			this.context = mContext;
			this.uiActivity = (Activity) context; 
			this.mgCallbackListener = mgCallbackListener;
			mBDGameSDKSetting = new BDGameSDKSetting();
			mBDGameSDKSetting.setAppID(Integer.parseInt(Util.getMetaData(mContext, "BDOPEN_APPID").toString()));
			mBDGameSDKSetting.setAppKey(Util.getMetaData(mContext, "BDOPEN_APPKEY").toString());
			mBDGameSDKSetting.setOrientation(isLandscape ? BDGameSDKSetting.Orientation.LANDSCAPE : BDGameSDKSetting.Orientation.PORTRAIT);
			if("1".equals(mContext.getString(ResourceUtil.getStringId(mContext, "mg_debug_mode")))) {
				mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.DEBUG);
			} else {
				mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
			}
			BDGameSDK.init(uiActivity, mBDGameSDKSetting, initCallbackListener);
		} catch (Exception e) {
			mgCallbackListener.callback(101, "初始化失败");
		}
	}

	@Override
	public void mgDestroy(Context mContext) {
		super.mgDestroy(mContext);
	}

	@Override
	public void mgPause(Context mContext) {
		// Both wrappers are rebuilt whenever a different activity arrives, so they are always
		// bound to the current one.
		if(curActivity == null || mContext != curActivity)
		{
			curActivity = (Activity) mContext;
			mActivityAdPage = new ActivityAdPage(curActivity, pauseCallback);
			mActivityAnalytics = new ActivityAnalytics(curActivity);
		} else {
			if (mActivityAdPage == null) {
				mActivityAnalytics = new ActivityAnalytics(curActivity);
			}
		}
		super.mgPause(mContext);
		// Analytics pause runs after the base class pause, the reverse of mgResume, where the base
		// class resumes before the wrappers.
		mActivityAnalytics.onPause();
	}

	@Override
	public void mgStop(Context mContext) {

		// The ad page wrapper is created lazily, and both wrappers are rebuilt on an activity
		// change, so onStop always targets the current activity.
		if(curActivity == null || mContext != curActivity)
		{
			curActivity = (Activity) mContext;
			mActivityAnalytics = new ActivityAnalytics(curActivity);
			mActivityAdPage = new ActivityAdPage(curActivity, pauseCallback); 
		} else {
			if (mActivityAdPage == null) {
				mActivityAdPage = new ActivityAdPage(curActivity, pauseCallback); 
			}
		}
		
		// The ad page is stopped before the base class stop runs.
		mActivityAdPage.onStop();
		super.mgStop(mContext);
	}

	/**
	 * A new or changed activity gets fresh ad page and analytics wrappers; for the same activity
	 * both are recreated only when the ad page is missing. The base class resumes first, then
	 * analytics, then the ad page.
	 */
	@Override
	public void mgResume(Context mContext) {
		if(curActivity == null || mContext != curActivity)
		{
			curActivity = (Activity) mContext;
			mActivityAdPage = new ActivityAdPage(curActivity, pauseCallback);
			mActivityAnalytics = new ActivityAnalytics(curActivity);
		} else {
			if (mActivityAdPage == null) {
				mActivityAdPage = new ActivityAdPage(curActivity, pauseCallback);
				mActivityAnalytics = new ActivityAnalytics(curActivity);
			}
		}

		super.mgResume(mContext);
		mActivityAnalytics.onResume();
		mActivityAdPage.onResume();
}

	/**
	 * Close listener handed to every ActivityAdPage; closing the ad page triggers no action.
	 */
	ActivityAdPage.Listener pauseCallback = new ActivityAdPage.Listener() {

		public void onClose() {
		}

	};
	
	/**
	 * The float view is shown only when the SDK reports a login; onGotMgInfo calls this after a
	 * successful server login.
	 */
	@Override
	public void mgShowToolbar(Context mContext) {
		if(BDGameSDK.isLogined()) {
			BDGameSDK.showFloatView((Activity)mContext);		
		} else {
			Log.d(TAG,"尚未登录,无法显示悬浮窗");
		}
	}
	
	@Override
	public void mgHideToolbar(Context mContext) {
		BDGameSDK.closeFloatView((Activity)mContext);
	}

	@Override
	public void setMgLoginListener(DialogListener listener) {
		this.loginListener = listener;		
	}

	/**
	 * The SDK is destroyed before the listener's onNoThdExit is called, so no SDK call should
	 * follow this one.
	 */
	@Override
	public void mgExitGame(Context mContext, ExitGameListener listener) {
		BDGameSDK.destroy();
		listener.onNoThdExit();
	}

	/**
	 * Sends the mid saved at login and the game server id to the server's fetchServerId action.
	 * The reply listener only cancels the task, so no result reaches the caller.
	 */
	@Override
	public void mgSendGameInfo(Context context, final UserInfo userInfo) {
		
		final SendCpSidTask sendCpSid = SendCpSidTask.newInstance();
		sendCpSid.doRequest(context, appId, appKey, 
				Util.getValueFromSharedPreferencesSave("mg_prefix_mid", context),
				userInfo.getGame_user_server_id(), new SendCpSidListener() {

					@Override
					public void onGotSendCpSid() {
						if(sendCpSid != null) {
							sendCpSid.doCancel();
						}
					}
		}, "/dk/game/fetchServerId.action");
	}
	
}
