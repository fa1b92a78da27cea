/*
 * Stand-in for RxEasyHttp 2.x (com.zhouyou.http), written for this app. Only the members the app
 * calls are here.
 */
package com.zhouyou.http.exception;

/**
 * A failed request; the message is never null.
 */
public class ApiException extends Exception {

    public ApiException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.getClass().getSimpleName(), cause);
    }
}
