/*
 * Keeps the context, token and listener for onAnswer, posts token, user name and user id with the
 * app credentials, and parses the answer into MgInfo.
 */
package com.vellalin.task;

import android.content.Context;
import android.os.Bundle;

import com.vellalin.bean.MgInfo;
import com.vellalin.listener.TokenInfoListener;
import com.vellalin.utils.Util;

import java.util.Map;

/**
 * Exchanges a platform token for the user's mid at the login server. A successful exchange
 * leaves the token in the shared preference mg_prefix_scode.
 */
public class TokenInfoTask extends ServerTask {

	/**
	 * Needed in onAnswer to reach shared preferences.
	 */
	private Context context;
	private String token;
	private TokenInfoListener listener;

	public static TokenInfoTask newInstance() {
		return new TokenInfoTask();
	}

	public void doRequest(Context context, String token, String appId, String appKey,
			TokenInfoListener listener, String path, String userName, String userId) {
		this.context = context;
		this.token = token;
		this.listener = listener;
		Map<String, String> form = form(appId, appKey);
		form.put("token", token);
		form.put("username", userName);
		form.put("uid", userId);
		post(context, path, form);
	}

	@Override
	void onAnswer(String answer, String error) {
		MgInfo info = MgInfo.parseJson(answer);
		// With no parseable answer the listener still gets an MgInfo coded NO_ANSWER with the
		// error text.
		if (info == null) {
			info = new MgInfo();
			info.setResponse_code(NO_ANSWER);
			info.setResponse_msg(error);
		} else if ("000".equals(info.getResponse_code())) {
			Bundle bundle = new Bundle();
			bundle.putString("mg_prefix_scode", token);
			Util.sharedPreferencesSave(bundle, context);
		}
		listener.onGotMgInfo(info);
	}
}
