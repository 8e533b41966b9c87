/*
 * Checked exception carrying only a message, which getMErrorMessage returns unchanged;
 * DialogListener.onVellalinError receives it.
 */
package com.vellalin.error;

/**
 * An error of the SDK itself, as opposed to one of the platform SDK.
 */
public class VellalinError extends Exception {

	private static final long serialVersionUID = 1L;

	public VellalinError(String message) {
		super(message);
	}

	public String getMErrorMessage() {
		return getMessage();
	}
}
