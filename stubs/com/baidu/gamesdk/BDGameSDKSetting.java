// Stand-in for the platform game SDK, which no registry serves: the settings that init takes.
package com.baidu.gamesdk;

public class BDGameSDKSetting {

	public enum Orientation { LANDSCAPE, PORTRAIT }

	public enum Domain { DEBUG, RELEASE }

	private int appID;
	private String appKey;
	private Orientation orientation;
	private Domain domain;

	public int getAppID() {
		return appID;
	}

	public void setAppID(int appID) {
		this.appID = appID;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}
}
