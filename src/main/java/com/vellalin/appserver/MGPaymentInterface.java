/*
 * Contract for starting a payment: a context, the payment data and the listener that hears how it
 * ends.
 */
package com.vellalin.appserver;

import android.content.Context;

import com.vellalin.common.PaymentTO;
import com.vellalin.listener.PaymentListener;

/**
 * Package-private. MGBaseAbstract leaves the payment to its subclasses.
 */
interface MGPaymentInterface {

	public void mgPayment(Context context, PaymentTO payment, PaymentListener listener);
}
