package com.altevan.ungout.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 with only the
 * endpoints the app calls. It keeps what the app sends in memory (Store) and answers from that and
 * from its own data file (stubs/server/data.json), in the app's answer format
 * {"status":"200","msg":..,"data":..,"paging":..}. Tests and the start command start it on a free port
 * and point the app's base URL (system property ungout.api) at it.
 */
public final class StubServer {

    /** Path prefix of the app's API, as in its base URL. */
    public static final String API = "/appapi/api/";

    private final HttpServer http;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private final Gson gson = new Gson();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        Endpoints.register(this, store);
    }

    /** Starts a server on the port (0 picks a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, Store.load());
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    /** The base URL the app is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public Store store() {
        return store;
    }

    /** "METHOD path" of every request served, in order. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an endpoint; {name} in the path template matches one path segment. */
    void on(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    /** Answers a request from inside the server: one endpoint reading what another keeps. */
    Object call(String method, String path, Map<String, String> params) {
        for (Route route : routes) {
            Matcher m = route.match(method, path);
            if (m != null) {
                Request request = new Request(method, path);
                for (int g = 0; g < route.names.size(); g++) {
                    request.params.put(route.names.get(g), decode(m.group(g + 1)));
                }
                request.params.putAll(params);
                return route.handler.answer(request);
            }
        }
        return fail("404", "no such endpoint");
    }

    interface Handler {
        Object answer(Request request);
    }

    /** One request: its path parameters, query and form or multipart fields. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }

        /** Every value of a field the request repeats, in the order sent (see put). */
        public List<String> all(String name) {
            List<String> values = new ArrayList<>();
            for (int i = 0; params.containsKey(i == 0 ? name : name + "[" + i + "]"); i++) {
                values.add(params.get(i == 0 ? name : name + "[" + i + "]"));
            }
            return values;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** A web page, sent as it is (an answer that is a byte[] is sent as a file). */
    static final class Html {
        final String body;

        Html(String body) {
            this.body = body;
        }
    }

    /** The app's answer format. */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "200");
        answer.put("msg", "ok");
        answer.put("data", data);
        return answer;
    }

    /** A successful answer with a page of items and its paging. */
    static Map<String, Object> page(List<?> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        List<?> items = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
        Map<String, Object> answer = ok(new ArrayList<>(items));
        Map<String, Object> paging = new LinkedHashMap<>();
        boolean last = from + size >= all.size();
        paging.put("nextPage", !last);
        paging.put("lastPage", last);
        answer.put("paging", paging);
        return answer;
    }

    /** Plain placeholder art, as PNG: one solid shape in the colour (0xRRGGBB), a disc or the whole picture. */
    static byte[] picture(int width, int height, int rgb, boolean disc) {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(width, height,
                java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        if (disc) {
            g.fillOval(width / 20, height / 20, width - width / 10, height - height / 10);
        } else {
            g.fillRect(0, 0, width, height);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    static Map<String, Object> fail(String status, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", msg);
        return answer;
    }

    /** A plain message as data, for answers the app reads as Msg. */
    static Map<String, Object> msg(String text) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("success", true);
        data.put("msg", text);
        return ok(data);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        synchronized (this) {
            log.add(method + " " + path);
        }
        Object answer = null;
        int code = 404;
        if (path.startsWith(API)) {
            String local = path.substring(API.length()).replaceAll("^/+", "");
            for (Route route : routes) {
                Matcher m = route.match(method, local);
                if (m != null) {
                    Request request = new Request(method, local);
                    for (int g = 0; g < route.names.size(); g++) {
                        request.params.put(route.names.get(g), decode(m.group(g + 1)));
                    }
                    readParams(exchange, request);
                    try {
                        answer = route.handler.answer(request);
                        code = 200;
                    } catch (RuntimeException e) {
                        answer = fail("500", String.valueOf(e.getMessage()));
                        code = 500;
                    }
                    break;
                }
            }
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (answer instanceof Html) {
            body = ((Html) answer).body.getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (answer instanceof byte[]) {
            body = (byte[]) answer;
            type = "application/octet-stream";
        } else {
            body = gson.toJson(answer == null ? fail("404", "no such endpoint") : answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // one connection per request: a client keeps no connection that a stop of this server leaves dead, so the
        // first request after a restart on the same port (a test's "the server is back") reaches it
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readParams(HttpExchange exchange, Request request) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, request.params);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(type, body, request.params);
        }
    }

    static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            put(into, decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** Puts a field; a repeated one keeps every value: the first under its name, the next under "name[1]", "name[2]" ... */
    static void put(Map<String, String> into, String name, String value) {
        String key = name;
        for (int i = 1; into.containsKey(key); i++) {
            key = name + "[" + i + "]";
        }
        into.put(key, value);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{([^}]+)\\}").matcher(template);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }

        Matcher match(String method, String path) {
            if (!this.method.equals(method)) {
                return null;
            }
            Matcher m = pattern.matcher(path);
            return m.matches() ? m : null;
        }
    }
}
