/*
 * Subclasses build a form with form(), keep in fields whatever onAnswer will need, then call
 * post() once; post() reads the base URL, sends on a new thread and hands the result to the main
 * looper. Cancelling is checked only at delivery, so doCancel suppresses onAnswer but never aborts
 * the request itself.
 */
package com.vellalin.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vellalin.utils.ResourceUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts a form to the login/pay server named by the string resource mg_server_url, off the main
 * thread, and hands the answer to onAnswer on the main thread, unless doCancel came first.
 */
abstract class ServerTask {

	/** Response code of a request that got no answer from the server. */
	static final String NO_ANSWER = "-1";

	/**
	 * Bound to the main looper, so the answer runs on the UI thread whichever thread posts it.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Volatile so a doCancel from any thread is seen by the delivery check; once set it is never
	 * cleared.
	 */
	private volatile boolean cancelled = false;

	static Map<String, String> form(String appId, String appKey) {
		// LinkedHashMap keeps insertion order, so the body starts with appid and appkey, then the
		// subclass fields in the order they were put.
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("appid", appId);
		form.put("appkey", appKey);
		return form;
	}

	void post(Context context, String path, final Map<String, String> form) {
		final String url = context.getString(ResourceUtil.getStringId(context, "mg_server_url")) + path;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String answer = null;
				String error = null;
				try {
					answer = send(url, form);
				} catch (IOException e) {
					error = "网络请求失败:" + e;
				}
				final String body = answer;
				final String message = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!cancelled) {
							onAnswer(body, message);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * The server's answer, or null with the reason when the request failed.
	 */
	abstract void onAnswer(String answer, String error);

	public void doCancel() {
		cancelled = true;
	}

	private static String send(String url, Map<String, String> form) throws IOException {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> field : form.entrySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(field.getKey()).append('=');
			// A null value is sent as an empty field: the key and = with nothing after.
			if (field.getValue() != null) {
				query.append(URLEncoder.encode(field.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Ten seconds each for connecting and reading; a timeout raises an IOException, which
			// post turns into the error text.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(query.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
