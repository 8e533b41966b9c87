/*
 * Holds a parsed server reply about a game user: game code, user names, mid, an optional qihoo
 * user id with token, and the response code and message. parseJson reads a JSON object with
 * "head", "body" and "res_info" parts. extractUserId and extractInfo are set only through their
 * setters.
 */
package com.vellalin.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MgInfo {
	private String game_code;
	private String game_user_name;
	private String game_user_nickname;
	private String mid;
	private String extractUserId;
	private Object extractInfo;
	private String qihooUserId;
	private TokenInfo info;
	private String response_code;
	private String response_msg;

	public String getResponse_code() {
		return response_code;
	}

	public void setResponse_code(String response_code) {
		this.response_code = response_code;
	}

	public String getResponse_msg() {
		return response_msg;
	}

	public void setResponse_msg(String response_msg) {
		this.response_msg = response_msg;
	}

	public String getGame_user_name() {
		return game_user_name;
	}

	public void setGame_user_name(String game_user_name) {
		this.game_user_name = game_user_name;
	}

	public String getGame_user_nickname() {
		return game_user_nickname;
	}

	public void setGame_user_nickname(String game_user_nickname) {
		this.game_user_nickname = game_user_nickname;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	/**
	 * Returns null for null or empty input. On a JSONException it prints the trace and returns the
	 * object with whatever fields were set before the failure.
	 */
	public static MgInfo parseJson(String sVellalinInfo) {
		MgInfo mi = null;
		if (!TextUtils.isEmpty(sVellalinInfo)) {
			mi = new MgInfo();
			try {
				JSONObject json = new JSONObject(sVellalinInfo);
				JSONObject head = json.optJSONObject("head");
				if(head!=null){
					// optString gives an empty string, not null, when head exists but lacks
					// game_code.
					mi.setGame_code(head.optString("game_code"));
				}
				JSONObject body = json.optJSONObject("body");
				if (body != null) {

					// isNull is true for both a missing key and a JSON null, so either case leaves
					// the name null.
					if (!body.isNull("game_user_name")) {
						mi.setGame_user_name(body.getString("game_user_name"));
					}

					if (!body.isNull("game_user_nickname")) {
						mi.setGame_user_nickname(body.getString("game_user_nickname"));
					}
					// mid is required: if it is missing, getString throws and res_info is never
					// read, so the response code and message stay null.
					mi.setMid(body.getString("mid"));
					if (!body.isNull("qiHu_data")) {
						JSONObject qiHu_data = body.getJSONObject("qiHu_data");
						// status, qihu_user_id and data are all read before the status check, so a
						// missing data object throws even when status is not ok.
						String status = qiHu_data.getString("status");
						mi.setQihooUserId(qiHu_data.getString("qihu_user_id"));
						JSONObject data = qiHu_data.getJSONObject("data");
						// A token is built only when status is exactly "ok"; otherwise
						// getTokenInfo stays null while the qihoo user id is still set.
						if (status != null && status.equals("ok")) {
							TokenInfo info = new TokenInfo();
							info.setAccessToken(data.getString("access_token"));
							info.setExpiresIn(data.getLong("expires_in"));
							info.setScope(data.getString("scope"));
							info.setRefreshToken(data.getString("refresh_token"));
							mi.setTokenInfo(info);
						}
					}
				}
				// res_info is required: getJSONObject throws when it is missing, and the response
				// code and message then stay null.
				JSONObject res_info = json.getJSONObject("res_info");
				if (res_info != null) {
					String response_code = res_info.getString("response_code");
					String response_msg = res_info.getString("response_msg");
					mi.setResponse_code(response_code);
					mi.setResponse_msg(response_msg);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mi;
	}

	public String getGame_code() {
		return game_code;
	}

	public void setGame_code(String game_code) {
		this.game_code = game_code;
	}

	public String getExtractUserId() {
		return extractUserId;
	}

	public void setExtractUserId(String extractUserId) {
		this.extractUserId = extractUserId;
	}

	public Object getExtractInfo() {
		return extractInfo;
	}

	public void setExtractInfo(Object extractInfo) {
		this.extractInfo = extractInfo;
	}

	public String getQihooUserId() {
		return qihooUserId;
	}

	public void setQihooUserId(String qihooUserId) {
		this.qihooUserId = qihooUserId;
	}

	public TokenInfo getTokenInfo() {
		return info;
	}

	public void setTokenInfo(TokenInfo info) {
		this.info = info;
	}
}
