/*
 * Stand-in for RxPay (com.weilu.pay), written for this app. Billing stand-in: nothing is ever paid.
 */
package com.weilu.pay.api;

/**
 * The outcome of a payment. No payment service can be reached, so it is always unpaid.
 */
public class PayResult {
    private final String message;

    PayResult(String message) {
        this.message = message;
    }

    public boolean isPaid() {
        return false;
    }

    public String getMessage() {
        return message;
    }
}
