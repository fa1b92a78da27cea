/*
 * Stand-in for RxPay (com.weilu.pay), written for this app.
 */
package com.weilu.pay.api.wxpay;

import com.google.gson.annotations.SerializedName;

/**
 * The fields of a WeChat pay request, filled from the order JSON.
 */
public class WxPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;
}
