/*
 * Stand-in for RxEasyHttp 2.x (com.zhouyou.http), written for this app. Only the members the app
 * calls are here.
 */
package com.zhouyou.http.callback;

/**
 * Callback that only needs onError and onSuccess.
 */
public abstract class SimpleCallBack<T> extends CallBack<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
