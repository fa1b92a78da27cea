/*
 * Stand-in for RxEasyHttp 2.x (com.zhouyou.http), written for this app. Only the members the app
 * calls are here.
 */
package com.zhouyou.http.cache.model;

/**
 * A response that came from the cache. The app only tests for this type; this stand-in has no
 * cache and never delivers one.
 */
public class CacheResult<T> {

    public T data;
}
