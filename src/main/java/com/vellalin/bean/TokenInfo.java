/*
 * Write-only holder of the token fields of a login answer; with setters only, the shown code can
 * test it just for being set or null.
 */
package com.vellalin.bean;

/**
 * Token data of a login answer's qiHu_data, filled by MgInfo.parseJson.
 */
public class TokenInfo {
	private String accessToken;
	private Long expiresIn;
	private String scope;
	private String refreshToken;

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setExpiresIn(Long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
