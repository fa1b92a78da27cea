/*
 * Starts an Alipay or WeChat Pay request through RxAliPay or RxWxPay and feeds the resulting
 * Observable into one shared subscriber that acts on the calling Activity.
 */
package com.zm.model.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.weilu.pay.api.PayResult;
import com.weilu.pay.api.RxAliPay;
import com.weilu.pay.api.RxWxPay;
import com.weilu.pay.api.wxpay.WxPayBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 支付宝、微信支付。支付成功返回 RESULT_OK 并关闭页面，否则提示原因
 */
public class RxPayUtils {

    /**
     * @param orderInfo 服务端签好名的订单信息
     */
    public static void aLiPay(Activity activity, String orderInfo) {
        pay(activity, RxAliPay.getInstance().with(activity, orderInfo));
    }

    /**
     * @param orderInfo json，字段为 WxPayBean 的 appid、partnerid、prepayid、package、noncestr、timestamp、sign
     */
    public static void wechatPay(Activity activity, String orderInfo) {
        // Gson maps the JSON onto WxPayBean, and a malformed string throws JsonSyntaxException
        // before any payment starts.
        WxPayBean wxPayBean = new Gson().fromJson(orderInfo, WxPayBean.class);
        pay(activity, RxWxPay.getInstance().withWxPayBean(wxPayBean));
    }

    private static void pay(final Activity activity, Observable<PayResult> payment) {
        payment.subscribe(new Consumer<PayResult>() {
            @Override
            public void accept(PayResult payResult) throws Exception {
                // When paid, RESULT_OK is set before finish so that the caller's onActivityResult
                // sees it; an unpaid result shows the library's message instead.
                if (payResult.isPaid()) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    PhoneUtils.showCustomToast(payResult.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error in the stream shows a fixed failure toast and leaves the Activity
                // open.
                PhoneUtils.showCustomToast("支付失败");
            }
        });
    }
}
