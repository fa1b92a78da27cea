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
import java.util.List;

/** A local proxy before the backend stand-in that keeps each request as "Name?form" (decoded). */
final class Recorder {
    private final HttpServer http;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    Recorder(final String target) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] form = read(exchange.getRequestBody());
                calls.add(path.substring(path.lastIndexOf('/') + 1) + "?" + URLDecoder.decode(new String(form, "UTF-8"), "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) new URL(target + path.substring(1)).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
                connection.getOutputStream().write(form);
                byte[] answer = read(connection.getInputStream());
                exchange.sendResponseHeaders(connection.getResponseCode(), answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        http.start();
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
        http.stop(0);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
