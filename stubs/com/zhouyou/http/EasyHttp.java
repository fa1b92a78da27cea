/*
 * Stand-in for RxEasyHttp 2.x (com.zhouyou.http), written for this app. Only the members the app
 * calls are here.
 */
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.request.PostRequest;

/**
 * Holds the HTTP settings (base URL, connect timeout, debug log) and starts POST requests.
 */
public final class EasyHttp {

    private static EasyHttp instance;

    private String baseUrl = "";
    private long connectTimeout = 60000;
    private String debugTag;

    private EasyHttp() {
    }

    public static void init(Application app) {
        instance = new EasyHttp();
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            instance = new EasyHttp();
        }
        return instance;
    }

    /**
     * @param tag   log tag for requests and responses
     * @param debug whether requests and responses are logged
     */
    public EasyHttp debug(String tag, boolean debug) {
        this.debugTag = debug ? tag : null;
        return this;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * @param connectTimeout milliseconds
     */
    public EasyHttp setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * @return the log tag, or null when logging is off
     */
    public String getDebugTag() {
        return debugTag;
    }

    /**
     * @param url path under the base URL
     */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
