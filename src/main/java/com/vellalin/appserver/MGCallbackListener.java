/*
 * Callback interface through which mgInit reports a state code and a message to its caller.
 */
package com.vellalin.appserver;

/**
 * Answer of mgInit: 200 when the platform SDK is ready, 101 when it is not.
 */
public interface MGCallbackListener {

	public void callback(int state, String message);
}
