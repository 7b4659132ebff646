// Part of the stand-in for the app's server (not available): HTTP server, routing, form parsing,
// JSON envelope and sessions. Each group of paths lives in its own Module, listed in MODULES.
package com.torrenix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public final class Backend {
    // Envelope codes
    public static final int OK = 200;
    public static final int BAD_INPUT = 400;
    public static final int NOT_LOGGED_IN = 401;
    public static final int NOT_FOUND = 404;
    public static final int SERVER_ERROR = 500;
    public static final int VERIFY_REQUIRED = 2043;
    public static final int LOW_BALANCE = 2048;

    /** The modules every server starts with; add yours here. */
    private static final List<Supplier<Module>> MODULES = List.of(
            AccountApi::new, CommonApi::new, FileApi::new, WorksApi::new, AssocCourtApi::new, EvidenceApi::new,
            CapitalApi::new, AppointApi::new, RightsApi::new, ProfileApi::new, MessageApi::new, NewsApi::new);

    /** A group of paths; register() adds its routes with {@link #post} or {@link #raw}. */
    public interface Module {
        void register(Backend backend);
    }

    /** One API path: returns the envelope's data (or null), or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Call call);
    }

    /** A refused call: answered as HTTP 200 with this code and message in the envelope. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Users serialize with their derived fields (bind, is_bind) brought up to date. */
    private static final Gson PLAIN = new GsonBuilder().serializeNulls().create();
    public static final Gson GSON = new GsonBuilder().serializeNulls()
            .registerTypeAdapter(Store.User.class, (JsonSerializer<Store.User>) (u, t, ctx) -> {
                u.sync();
                return PLAIN.toJsonTree(u);
            }).create();

    private final HttpServer server;
    private final Store store = new Store();
    private final Properties config = loadConfig();
    private final Map<String, Handler> routes = new HashMap<>();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::dispatch);
        for (Supplier<Module> module : MODULES) module.get().register(this);
    }

    /** Starts a server on the port (0 = any free port). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("[backend] serving " + backend.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Settings from backend.properties (system property backend.config, else stubs/server/). */
    public Properties config() {
        return config;
    }

    /** The last verify code "sent" to the mobile for the type (what the user reads off the SMS). */
    public String lastCode(String mobile, String type) {
        return store.lastCode(mobile, type);
    }

    /** Adds an enveloped form-POST path, e.g. post("user/login", c -> ...). */
    public void post(String path, Handler handler) {
        routes.put("/" + path, handler);
    }

    /** The handler of an enveloped path (to wrap it). */
    public Handler route(String path) {
        return routes.get("/" + path);
    }

    /** Adds a plain HTTP handler for every path under the prefix (no envelope, no lock). */
    public void raw(String prefix, HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    private static Properties loadConfig() {
        Properties props = new Properties();
        Path file = Paths.get(System.getProperty("backend.config", "stubs/server/backend.properties"));
        try (InputStream in = Files.exists(file) ? new FileInputStream(file.toFile())
                : Backend.class.getResourceAsStream("/backend.properties")) {
            if (in != null) props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            else System.out.println("[backend] no settings at " + file.toAbsolutePath());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
        return props;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Handler handler = routes.get(path);
        if (handler == null) {
            send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Call call = new Call(ex, parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JsonObject reply = new JsonObject();
        try {
            JsonElement data;
            synchronized (store) {
                data = GSON.toJsonTree(handler.handle(call));
            }
            reply.addProperty("code", OK);
            reply.addProperty("msg", call.msg);
            reply.add("data", data);
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
            reply.add("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("code", SERVER_ERROR);
            reply.addProperty("msg", "服务器错误");
            reply.add("data", null);
        }
        System.out.println("[api] " + path + " " + reply.get("code") + " " + reply.get("msg").getAsString());
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Parses application/x-www-form-urlencoded text (also usable for query strings). */
    public static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null) return form;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    public static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One API call: its form fields, its session, and what goes back besides the data. */
    public final class Call {
        public final HttpExchange exchange;
        public final Map<String, String> form;
        private String msg = "成功";
        private String sessionToken;

        Call(HttpExchange exchange, Map<String, String> form) {
            this.exchange = exchange;
            this.form = form;
        }

        public Store store() {
            return store;
        }

        public Backend backend() {
            return Backend.this;
        }

        /** The envelope's msg on success (default "成功"). */
        public void msg(String msg) {
            this.msg = msg;
        }

        /** A field's value, or "" when absent. */
        public String opt(String name) {
            String value = form.get(name);
            return value == null ? "" : value.trim();
        }

        /** A required field: an absent or blank one answers 400 "请填写<what>". */
        public String need(String name, String what) {
            String value = opt(name);
            if (value.isEmpty()) throw new ApiError(BAD_INPUT, "请填写" + what);
            return value;
        }

        /** An integer field, def when absent; a malformed one answers 400. */
        public int num(String name, int def) {
            String value = opt(name);
            if (value.isEmpty()) return def;
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_INPUT, "参数格式错误：" + name);
            }
        }

        /**
         * The logged-in user, or 401. The session comes from the form field "token", or else from
         * the request header "token" (which lets a call use the form field "token" for something
         * else, as user-main/forpush does with the push device token).
         */
        public Store.User user() {
            for (String token : new String[]{opt("token"), exchange.getRequestHeaders().getFirst("token")}) {
                Store.User user = store.session(token);
                if (user != null) {
                    sessionToken = token;
                    return user;
                }
            }
            boolean had = !opt("token").isEmpty() || exchange.getRequestHeaders().containsKey("token");
            throw new ApiError(NOT_LOGGED_IN, had ? "登录已失效，请重新登录" : "请先登录");
        }

        /** The session token that user() accepted. */
        public String sessionToken() {
            return sessionToken;
        }

        /** Starts a new session for the user and returns its token in the response header "token". */
        public void startSession(Store.User user) {
            sessionToken = store.newSession(user);
            exchange.getResponseHeaders().set("token", sessionToken);
        }

        /** "host:port" as the client reached this server. */
        public String host() {
            String host = exchange.getRequestHeaders().getFirst("Host");
            return host != null ? host : "127.0.0.1:" + port();
        }

        /** The download URL of a stored file. */
        public String fileUrl(String key) {
            return "http://" + host() + FileApi.FILES + key;
        }
    }
}
