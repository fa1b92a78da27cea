/*
 * Runs an HTTP server on a free local port between the app and a target URL, so a test can count
 * requests and change single answers. Each request is logged into calls as its last path segment,
 * a question mark and the URL-decoded body, then checked against the patterns in next. A latch
 * makes the request wait, a string is sent back as the answer, and with no match the request is
 * forwarded to target with the same path, body and Content-Type. answer and hold add patterns, and
 * take removes the first one that matches, so each takes effect once. A test points the client at
 * url() and calls stop at the end.
 */
package com.zm.model;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * A local proxy before the backend stand-in that keeps each request as "Name?form" (decoded). The
 * next call that a pattern is found in can be held back, or get another answer.
 */
final class Recorder {
    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    /**
     * Written from the server's threads and read by calls(), hence the synchronized list.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Insertion order decides which pattern wins when several match; values are String answers or
     * CountDownLatch holds.
     */
    private final Map<String, Object> next = new LinkedHashMap<>();

    Recorder(final String target) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] form = read(exchange.getRequestBody());
                // E.g. a POST to /api/jsonapi/MyModel with body token=t&page=2 is kept as
                // MyModel?token=t&page=2.
                String call = path.substring(path.lastIndexOf('/') + 1) + "?" + URLDecoder.decode(new String(form, "UTF-8"), "UTF-8");
                calls.add(call);
                Object change = take(call);
                if (change instanceof CountDownLatch) {
                    try {
                        ((CountDownLatch) change).await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                } else if (change != null) {
                    byte[] answer = ((String) change).getBytes("UTF-8");
                    // An empty answer goes out as status 500 with length -1, meaning no body;
                    // otherwise 200 with the exact byte count.
                    exchange.sendResponseHeaders(answer.length == 0 ? 500 : 200, answer.length == 0 ? -1 : answer.length);
                    exchange.getResponseBody().write(answer);
                    exchange.close();
                    return;
                }
                // Only the leading slash of path is dropped, so target must end with a slash.
                HttpURLConnection connection = (HttpURLConnection) new URL(target + path.substring(1)).openConnection();
                // With output enabled, HttpURLConnection sends the request as a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
                connection.getOutputStream().write(form);
                byte[] answer = read(connection.getInputStream());
                // The target's status and body are passed on, but not its headers.
                exchange.sendResponseHeaders(connection.getResponseCode(), answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        // Each call on its own thread, so that a held one does not hold the others.
        http.setExecutor(threads);
        http.start();
    }

    /** The next call that the pattern is found in gets this answer; an empty one fails with HTTP 500. */
    synchronized void answer(String pattern, String body) {
        // Putting a pattern again replaces its value but keeps its earlier place in the order.
        next.put(pattern, body);
    }

    /** The next call that the pattern is found in waits until the latch is released. */
    synchronized CountDownLatch hold(String pattern) {
        CountDownLatch latch = new CountDownLatch(1);
        next.put(pattern, latch);
        return latch;
    }

    private synchronized Object take(String call) {
        for (Iterator<Map.Entry<String, Object>> it = next.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> entry = it.next();
            // find, not matches: the pattern may hit anywhere in the call, e.g. MyModel.*page=2.
            if (Pattern.compile(entry.getKey()).matcher(call).find()) {
                it.remove();
                return entry.getValue();
            }
        }
        return null;
    }

    String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The recorded calls that start so, in order. */
    List<String> calls(String start) {
        List<String> found = new ArrayList<>();
        synchronized (calls) {
            for (String call : calls) {
                if (call.startsWith(start)) {
                    found.add(call);
                }
            }
        }
        return found;
    }

    void stop() {
        // stop(0) closes at once without waiting; shutdownNow then interrupts held threads, whose
        // await throws and turns into an IOException.
        http.stop(0);
        threads.shutdownNow();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads to end of stream in 4096-byte steps; the stream is not closed here.
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
