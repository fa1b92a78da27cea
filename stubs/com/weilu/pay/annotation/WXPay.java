/*
 * Stand-in for RxPay (com.weilu.pay), written for this app. Billing stand-in: nothing is ever paid.
 */
package com.weilu.pay.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the screen that starts WeChat payments; value is the app's package name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WXPay {
    String value();
}
