/*
 * Turns a Pay into a form headed by the app id and key, posts it through ServerTask, and hands the
 * parsed Order to the listener on the main thread.
 */
package com.vellalin.task;

import android.content.Context;

import com.vellalin.bean.Order;
import com.vellalin.bean.Pay;
import com.vellalin.listener.PayInfoListener;

import java.util.Map;

/**
 * Asks the pay server for an order.
 */
public class PayInfoTask extends ServerTask {

	private PayInfoListener listener;

	public static PayInfoTask newInstance() {
		return new PayInfoTask();
	}

	public void doRequest(Context context, Pay pay, String appId, String appKey,
			PayInfoListener listener, String path) {
		// Stored before posting because onAnswer runs later, on the main thread, and reads it.
		this.listener = listener;
		Map<String, String> form = form(appId, appKey);
		form.put("uid", pay.getUid());
		form.put("usn", pay.getUsn());
		form.put("sid", pay.getSid());
		form.put("gid", pay.getGid());
		form.put("timestamp", pay.getTimestamp());
		form.put("eif", pay.getEif());
		form.put("amount", pay.getAmount());
		form.put("productName", pay.getProduceName());
		post(context, path, form);
	}

	@Override
	void onAnswer(String answer, String error) {
		Order order = Order.parseJson(answer);
		// A null parse still yields an Order, coded NO_ANSWER with the error text.
		if (order == null) {
			order = new Order();
			order.setResponse_code(NO_ANSWER);
			order.setResponse_msg(error);
		}
		listener.onGotPayInfo(order);
	}
}
