package com.vellalin.mg;

/**
 * Concrete class passed to getInstance. It adds nothing beyond VellalinBD.
 */
public class Vellalin extends VellalinBD {

	public Vellalin(String appid, String appkey) {
		super(appid, appkey);
	}
}
