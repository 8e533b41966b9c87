/*
 * Demo activity that builds a vertical column of six buttons in code and drives the SDK through
 * MGBaseAbstract.getInstance, always passing Vellalin.class with the same appid and appkey.
 * onCreate first calls mgInit, then registers the login and logout listeners, then wires each
 * button to one action: log in, show saved ids, send role info, log out, exit, or pay. Results
 * come back through listener callbacks that only show alerts. onDestroy hands the activity to
 * mgDestroy before the platform teardown.
 */
package com.vellalin.demo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.bean.UserInfo;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.ExitGameListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.ServiceListener;
import com.vellalin.mg.Vellalin;
import com.vellalin.utils.Util;

public class DemoActivity extends Activity {

	/**
	 * Passed with appkey to every getInstance call in this activity.
	 */
	private String appid = "YOUR_APP_ID";
	private String appkey = "YOUR_APP_KEY";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//强制竖屏显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Init runs before the listeners are set; its callback ignores state and message, so
		// neither an init success nor an init failure is reported in the demo.
		MGBaseAbstract.getInstance(Vellalin.class, this, appid, appkey).mgInit(this, false, new MGCallbackListener() {
			public void callback(int state, String message) {
			}
		});

		//设置登录监听器
		MGBaseAbstract.getInstance(Vellalin.class, this, appid, appkey).setMgLoginListener(new DialogListener() {

			// Reads mid and token from the Bundle under the mg_prefix_ keys; a missing key shows
			// as "null" in the alert, since Bundle.getString returns null for an absent key.
			public void onComplete(Bundle values) {
				Util.alert(DemoActivity.this, "mid:" + values.getString("mg_prefix_mid") + "token: " + values.getString("mg_prefix_token"));
			}

			public void onVellalinError(VellalinError e) {
				Util.alert(DemoActivity.this, "onVellalinError:" + e.getMErrorMessage());
			}

			public void onError(DialogError e) {
				Util.alert(DemoActivity.this, "onError:" +e.getMessage());
			}

			// Cancel is left empty here, unlike in the logout listener, so a cancelled login shows
			// nothing.
			public void onCannel() {
			}
		});

		//设置登出监听器
		MGBaseAbstract.getInstance(Vellalin.class, this, appid, appkey).setMgLogoutListener(new ServiceListener() {

			public void onComplete(Bundle values) {
				Util.alert(DemoActivity.this, "logout ok");
			}

			public void onVellalinError(VellalinError e) {
				Util.alert(DemoActivity.this, "onError:" +e.getMessage());
			}

			public void onError(Error e) {
				Util.alert(DemoActivity.this, "onError:" +e.getMessage());
			}

			public void onCannel() {
				Util.alert(DemoActivity.this, "取消退出");
			}
		});

		
		// Every button is built with this activity as its context, so v.getContext() in each click
		// handler returns this activity.
		Button loginButton = new Button(this);
		loginButton.setText("登录");
		loginButton.setVisibility(View.VISIBLE);
		// FILL_PARENT width makes each button span the column, and WRAP_CONTENT keeps its height
		// to its text.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		loginButton.setLayoutParams(param);
		loginButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Context cx = v.getContext();
				MGBaseAbstract.getInstance(Vellalin.class, cx, appid, appkey).mgLogin(cx);
			}
		});
		
		Button readButton = new Button(this);
		readButton.setText("个人信息");
		readButton.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams param_read = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		readButton.setLayoutParams(param_read);
		readButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Context cx = v.getContext();
				// Reads mid and username from shared preferences, the same keys the payment button
				// uses for uid and usn, so this button shows what a payment would send.
				String	mid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", cx);
				String username = Util.getValueFromSharedPreferencesSave("mg_prefix_username", cx);
				Util.alert(cx, "get from share preference info: mid=" + mid + "  username:" + username);
			}

		});
		
		
		Button sendButton = new Button(this);
		sendButton.setText("向蘑菇发送游戏扩展数据");
		sendButton.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams param_send = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		sendButton.setLayoutParams(param_send);
		sendButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Context cx = v.getContext();
				// The role fields are fixed label strings and are passed to mgSendGameInfo
				// unchanged.
				UserInfo info = new UserInfo();
				info.setGame_user_roleid("角色ID");
				info.setGame_user_role_name("角色名称");
				info.setGame_user_lv("角色等级");
				info.setGame_user_server_id("服务器ID");
				info.setGame_user_server_name("服务器名称");
				MGBaseAbstract.getInstance(Vellalin.class, cx, appid, appkey).mgSendGameInfo(cx, info);
			}

		});
		
		  Button logoutButton = new  Button(this);
		  logoutButton.setText("退出游戏帐号");
		  logoutButton.setVisibility(View.VISIBLE);
		  LinearLayout.LayoutParams param_logout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		  logoutButton.setLayoutParams(param_logout);
		  logoutButton.setOnClickListener(new View.OnClickListener() {
		  
		  // mgLogout takes no listener here; the logout listener was registered in onCreate.
		  public void onClick(View v) { Context cx = v.getContext();
		  MGBaseAbstract.getInstance(Vellalin.class, cx,
		  appid, appkey).mgLogout(cx); } });
		 
			Button exitButton = new Button(this);
			exitButton.setText("退出游戏");
			exitButton.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams param_exit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			exitButton.setLayoutParams(param_exit);
			exitButton.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					// Declared final so that the anonymous ExitGameListener can capture cx for its
					// alerts.
					final Context cx = v.getContext();
					// Three outcomes are handled: a third-party exit that succeeds, one that fails
					// with a message, and an exit with no third-party step.
					MGBaseAbstract.getInstance(Vellalin.class, cx, appid, appkey).mgExitGame(cx, new ExitGameListener() {
						
						public void onThdExitFail(String message) {
							Util.alert(cx, "退出游戏失败");
						}
						
						public void onThdExit() {
							Util.alert(cx, "第三方退出游戏成功");
						}
						
						public void onNoThdExit() {
							Util.alert(cx, "退出游戏成功");
						}
					}); 
				}
			});
			
			Button paymentButton = new Button(this);
			paymentButton.setText("商品支付");
			paymentButton.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams param_payment = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			paymentButton.setLayoutParams(param_payment);
			paymentButton.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					final Context cx = v.getContext();
					// Fields left unset here (timestamp, channelcode, adcode, bakurl, userInfo)
					// stay null, because Java object fields default to null.
					PaymentTO to = new PaymentTO();
					// uid, usn and gid come from the mg_prefix_ preference keys, while sid, the
					// product and the amounts are fixed, with fixedmoney, paymoney and count all
					// "1".
					to.uid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", cx);
					to.usn = Util.getValueFromSharedPreferencesSave("mg_prefix_username", cx);
					to.gid = Util.getValueFromSharedPreferencesSave("mg_prefix_gameid", cx);
					to.sid = "1";
					to.eif = "eif";
					to.nickname = "nickname";
					to.produceId="1001";
					to.produceName="破天斧";
					to.fixedmoney="1";
					to.paymoney="1";
					to.count="1";
					MGBaseAbstract.getInstance(Vellalin.class, cx, appid, appkey).mgPayment(cx, to, new PaymentListener() {
						
						// Per PaymentListener, onVellalinError reports an internal SDK failure and
						// onError one from the channel SDK.
						public void onVellalinError(VellalinError e) {
							Util.alert(cx, "支付失败:蘑菇内部错误");
						}
						
						public void onError(Error e) {
							Util.alert(cx, "支付失败:渠道SDK错误");
						}
						
						public void onComplete(Bundle values) {
							Util.alert(cx, "支付成功");
						}
						
						public void onCannel() {
							Util.alert(cx, "取消支付");
						}
					});
				}
			});

			// The buttons stack from top to bottom in the order they are added here.
			LinearLayout layout = new LinearLayout(this);

			layout.setOrientation(LinearLayout.VERTICAL);
			layout.addView(loginButton);
			layout.addView(readButton);
			layout.addView(sendButton);
			layout.addView(logoutButton);
			layout.addView(exitButton);
			layout.addView(paymentButton);
			setContentView(layout);
	}
	
	 @SuppressWarnings("static-access")
	@Override 
	    protected void onDestroy() {

		 // mgDestroy receives the activity before super.onDestroy runs, so the SDK is called while
		 // the activity has not yet been torn down.
		 MGBaseAbstract.getInstance(Vellalin.class, this, appid, appkey).mgDestroy(this);
	        super.onDestroy();
	    } 
	
}
