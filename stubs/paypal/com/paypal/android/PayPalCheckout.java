/*
 * Plain stand-in for PayPal's checkout service (billing, which can't be had here). It answers
 * unpaid; only a test may put another Answer in place.
 */
package com.paypal.android;

public final class PayPalCheckout {

	public interface Answer {
		boolean pay(String amount, String currency);
	}

	public static Answer answer = new Answer() {
		public boolean pay(String amount, String currency) {
			return false;
		}
	};

	/** Asks for the payment of amount in currency; true when it was paid. */
	public static boolean pay(String amount, String currency) {
		return answer.pay(amount, currency);
	}

	private PayPalCheckout() {
	}
}
