/*
 * Stand-in for RxEasyHttp 2.x (com.zhouyou.http), written for this app. Only the members the app
 * calls are here.
 */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A form POST to base URL + path. execute sends it on a worker thread and reports to the callback
 * on the main thread: onStart, then onSuccess with the response body or onError, then onCompleted.
 */
public class PostRequest {

    private final String url;
    private final HttpParams params = new HttpParams();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public <T> void execute(final CallBack<T> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final EasyHttp http = EasyHttp.getInstance();
        final String fullUrl = http.getBaseUrl() + url;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                ApiException error = null;
                try {
                    body = post(fullUrl, (int) http.getConnectTimeout(), http.getDebugTag());
                } catch (Exception e) {
                    error = new ApiException(e);
                }
                final String result = body;
                final ApiException failure = error;
                mainHandler.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        if (failure == null) {
                            // The raw body is cast to T without parsing, so only a String callback
                            // gets a usable value; RxEasyHttp converts the response into T itself.
                            callBack.onSuccess((T) result);
                        } else {
                            callBack.onError(failure);
                        }
                        callBack.onCompleted();
                    }
                });
            }
        }, "EasyHttp " + url).start();
    }

    private String post(String fullUrl, int connectTimeout, String debugTag) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        if (debugTag != null) {
            Log.d(debugTag, "POST " + fullUrl + " " + form);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
        try {
            // Only the connect timeout is set, so reads wait without limit under
            // HttpURLConnection's default of 0, while RxEasyHttp also applies read and write
            // timeouts.
            connection.setConnectTimeout(connectTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            String body = new String(bytes.toByteArray(), "UTF-8");
            if (debugTag != null) {
                Log.d(debugTag, fullUrl + " -> " + body);
            }
            return body;
        } finally {
            connection.disconnect();
        }
    }
}
