/*
 * A stand-in for the app's backend, which can't be had. Written for this app: the HTTP side
 * (JDK HttpServer on 127.0.0.1) in front of Store. POST api/jsonapi/<name> with a UTF-8 form
 * (UploadImg: multipart), GET img/<name>.png (a generated picture), uploads/<name> and
 * page/<kind>/<id>. Each start has a fresh Store seeded from seed.json.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendServer {

    private static final Pattern PAGE = Pattern.compile("/page/(\\w+)/(\\d+)");
    private static final Pattern HEADER_VALUE = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final HttpServer server;
    private final String baseUrl;
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(HttpServer server) {
        this.server = server;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        this.store = new Store(baseUrl);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            final BackendServer backend = new BackendServer(server);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    try {
                        backend.route(exchange);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        backend.send(exchange, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
                    } finally {
                        exchange.close();
                    }
                }
            });
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.getBaseUrl());
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/api/jsonapi/")) {
            String name = path.substring("/api/jsonapi/".length());
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, Object> answer;
            if ("UploadImg".equals(name)) {
                answer = store.uploadImg(multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body));
            } else {
                Map<String, String> params = new HashMap<>();
                form(exchange.getRequestURI().getRawQuery(), params);
                form(new String(body, StandardCharsets.UTF_8), params);
                answer = store.call(name, params);
            }
            if (answer == null) {
                notFound(exchange);
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            // Any path under /img/ that ends in .png answers 200 with a picture coloured from the
            // path's hash, so no image name ever gives 404 here and the same path always gets the
            // same colour.
            send(exchange, 200, "image/png", picture(path));
        } else if (path.startsWith("/uploads/") && store.upload(path.substring("/uploads/".length())) != null) {
            Store.Upload file = store.upload(path.substring("/uploads/".length()));
            String type = URLConnection.guessContentTypeFromName(file.name);
            send(exchange, 200, type != null ? type : file.type, file.data);
        } else {
            Matcher m = PAGE.matcher(path);
            String title = m.matches() ? store.pageTitle(m.group(1), Integer.parseInt(m.group(2))) : null;
            if (title == null) {
                notFound(exchange);
                return;
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1></body></html>";
            send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 200x260 picture in one colour, taken from the name. */
    private static byte[] picture(String name) throws IOException {
        int hash = name.hashCode();
        Color color = new Color(80 + (hash & 0x9F), 80 + ((hash >> 8) & 0x9F), 80 + ((hash >> 16) & 0x9F));
        BufferedImage image = new BufferedImage(200, 260, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[200];
        Arrays.fill(row, color.getRGB());
        for (int y = 0; y < 260; y++) {
            image.setRGB(0, y, 200, 1, row, 0, 200);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** application/x-www-form-urlencoded, UTF-8. */
    private static void form(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** The parts named "file" of a multipart/form-data body. */
    private static List<Store.Upload> multipart(String contentType, byte[] body) {
        List<Store.Upload> files = new ArrayList<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return files;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int start = pos + delimiter.length - 2;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Map<String, String> values = new HashMap<>();
            Matcher m = HEADER_VALUE.matcher(headers);
            while (m.find()) {
                values.put(m.group(1), m.group(2));
            }
            if ("file".equals(values.get("name"))) {
                Store.Upload file = new Store.Upload();
                file.name = values.containsKey("filename") ? values.get("filename") : "file";
                file.type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        file.type = line.substring("content-type:".length()).trim();
                    }
                }
                file.data = Arrays.copyOfRange(body, headersEnd + 4, next);
                files.add(file);
            }
            pos = next + 2;
        }
        return files;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain; charset=utf-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }
}
