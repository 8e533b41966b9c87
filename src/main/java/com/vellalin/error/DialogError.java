/*
 * Checked exception carrying only a message; DialogListener.onError receives it.
 */
package com.vellalin.error;

/**
 * An error that ends a login or account switch.
 */
public class DialogError extends Exception {

	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
