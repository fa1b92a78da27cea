/*
 * Stand-in for RxPay (com.weilu.pay), written for this app. Billing stand-in: every WeChat payment
 * answers unpaid ("未支付"); there is no setting that changes that.
 */
package com.weilu.pay.api;

import android.app.Application;

import com.weilu.pay.api.wxpay.WxPayBean;

import io.reactivex.Observable;

public class RxWxPay {
    private static RxWxPay instance;

    private RxWxPay() {
    }

    /** No SDK to set up: payments never leave the app. */
    public static void init(Application application) {
        getInstance();
    }

    public static synchronized RxWxPay getInstance() {
        if (instance == null) {
            instance = new RxWxPay();
        }
        return instance;
    }

    /** Emits one unpaid PayResult. */
    public Observable<PayResult> withWxPayBean(WxPayBean payBean) {
        return Observable.just(new PayResult("未支付"));
    }

    /** Nothing is held per payment, so there is nothing to release. */
    public void onDestroy() {
    }
}
