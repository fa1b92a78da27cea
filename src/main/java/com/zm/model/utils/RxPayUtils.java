package com.zm.model.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.weilu.pay.api.PayResult;
import com.weilu.pay.api.RxAliPay;
import com.weilu.pay.api.RxWxPay;
import com.weilu.pay.api.wxpay.WxPayBean;

import io.reactivex.functions.Consumer;

/**
 * 支付宝、微信支付。支付成功返回 RESULT_OK 并关闭页面，否则提示原因
 */
public class RxPayUtils {

    /**
     * @param orderInfo 服务端签好名的订单信息
     */
    public static void aLiPay(final Activity activity, String orderInfo) {
        RxAliPay.getInstance()
                .with(activity, orderInfo)
                .subscribe(new Consumer<PayResult>() {
                    @Override
                    public void accept(PayResult payResult) throws Exception {
                        onPayResult(activity, payResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PhoneUtils.showCustomToast("支付失败");
                    }
                });
    }

    /**
     * @param orderInfo json，字段为 WxPayBean 的 appid、partnerid、prepayid、package、noncestr、timestamp、sign
     */
    public static void wechatPay(final Activity activity, String orderInfo) {
        WxPayBean wxPayBean = new Gson().fromJson(orderInfo, WxPayBean.class);
        RxWxPay.getInstance()
                .withWxPayBean(wxPayBean)
                .subscribe(new Consumer<PayResult>() {
                    @Override
                    public void accept(PayResult payResult) throws Exception {
                        onPayResult(activity, payResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PhoneUtils.showCustomToast("支付失败");
                    }
                });
    }

    private static void onPayResult(Activity activity, PayResult payResult) {
        if (payResult.isPaid()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            PhoneUtils.showCustomToast(payResult.getMessage());
        }
    }
}
