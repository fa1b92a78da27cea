/*
 * Stand-in for RxEasyHttp 2.x (com.zhouyou.http), written for this app. Only the members the app
 * calls are here.
 */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * Request callback; every method runs on the main thread.
 */
public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
