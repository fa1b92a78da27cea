/*
 * Stand-in for RxPay (com.weilu.pay), written for this app. Billing stand-in: every Alipay payment
 * answers unpaid ("未支付"); there is no setting that changes that.
 */
package com.weilu.pay.api;

import android.app.Activity;

import io.reactivex.Observable;

public class RxAliPay {
    private static RxAliPay instance;

    private RxAliPay() {
    }

    public static synchronized RxAliPay getInstance() {
        if (instance == null) {
            instance = new RxAliPay();
        }
        return instance;
    }

    /** Emits one unpaid PayResult. */
    public Observable<PayResult> with(Activity activity, String orderInfo) {
        return Observable.just(new PayResult("未支付"));
    }
}
