/*
 * Posts the app id, key, mid and server id through ServerTask, then tells the listener it
 * finished; the server's answer and any error are ignored.
 */
package com.vellalin.task;

import android.content.Context;

import com.vellalin.listener.SendCpSidListener;

import java.util.Map;

/**
 * Reports the game server id of a user's role to the login server.
 */
public class SendCpSidTask extends ServerTask {

	private SendCpSidListener listener;

	public static SendCpSidTask newInstance() {
		return new SendCpSidTask();
	}

	public void doRequest(Context context, String appId, String appKey, String mid,
			String serverId, SendCpSidListener listener, String path) {
		this.listener = listener;
		Map<String, String> form = form(appId, appKey);
		form.put("mid", mid);
		form.put("sid", serverId);
		post(context, path, form);
	}

	@Override
	void onAnswer(String answer, String error) {
		// Called whether the request succeeded or failed.
		listener.onGotSendCpSid();
	}
}
