/*
 * Holder of a platform user's id, name, nickname and access token; the nickname can be set but has
 * no getter, so only id, name and token are readable.
 */
package com.vellalin.bean;

/**
 * The platform account that a login hands to the token exchange.
 */
public class UserTokenInfo {
	private String userId;
	private String userName;
	private String nickName;
	private String accessToken;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
