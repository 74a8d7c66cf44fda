// Part of the stand-in for the app's back end: the HTTP server, routing, reply envelope and sign check.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the endpoints the app calls on 127.0.0.1. Every reply is
 * {"ErrCode":..,"ErrMsg":..,"Response":..}; where the app signs a call, the sign is checked as
 * GetSign makes it.
 */
public class StandInServer {

    static final String SIGN_KEY = "nephrology-sign-key";

    /** Query or form parameters of one call; a missing one reads as "". */
    static class Params {
        final Map<String, String> map;

        Params(Map<String, String> map) {
            this.map = map;
        }

        String get(String name) {
            String v = map.get(name);
            return v == null ? "" : v;
        }
    }

    static class Reply {
        final int code;
        final String msg;
        final Object response;

        Reply(int code, String msg, Object response) {
            this.code = code;
            this.msg = msg;
            this.response = response;
        }
    }

    static Reply ok(String msg, Object response) {
        return new Reply(0, msg, response);
    }

    static Reply fail(String msg) {
        return new Reply(1, msg, null);
    }

    static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    interface Handler {
        Reply handle(State s, Params p);
    }

    /** A handler for the patient whose id the call carries; the routes look the patient up. */
    interface PatientHandler {
        Reply handle(State s, Params p, State.Patient me);
    }

    static class Endpoint {
        final boolean signed;
        final Handler handler;

        Endpoint(boolean signed, Handler handler) {
            this.signed = signed;
            this.handler = handler;
        }
    }

    /** Paths (without the leading "/") to endpoints; each *Api class adds its own. */
    static class Routes {
        final Map<String, Endpoint> map = new HashMap<>();

        /** An endpoint the app calls with a sign. */
        void signed(String path, Handler h) {
            map.put(path, new Endpoint(true, h));
        }

        /** An endpoint the app calls without a sign. */
        void unsigned(String path, Handler h) {
            map.put(path, new Endpoint(false, h));
        }

        /** A signed endpoint for the patient whose id is in idParam; "用户不存在" if there is none. */
        void signed(String path, String idParam, PatientHandler h) {
            signed(path, forPatient(idParam, h));
        }

        /** An unsigned endpoint for the patient whose id is in idParam; "用户不存在" if there is none. */
        void unsigned(String path, String idParam, PatientHandler h) {
            unsigned(path, forPatient(idParam, h));
        }

        private static Handler forPatient(String idParam, PatientHandler h) {
            return (s, p) -> {
                State.Patient patient = s.patientById(p.get(idParam));
                if (patient == null) {
                    return fail("用户不存在");
                }
                return h.handle(s, p, patient);
            };
        }
    }

    private final HttpServer http;
    private final State state;
    private final Routes routes = new Routes();
    /** Writes the replies and the JSON strings inside them. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private StandInServer(int port) throws IOException {
        state = new State(dataFile().toPath());
        UserApi.register(routes);
        DoctorApi.register(routes);
        MineApi.register(routes);
        TieApi.register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
        state.baseUrl = baseUrl();
    }

    /** Starts on a free port. */
    public static StandInServer start() {
        return start(0);
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /** stubs/server/data.json, looked for from the working directory upwards. */
    private static File dataFile() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/data.json");
            if (f.isFile()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/data.json not found from " + System.getProperty("user.dir"));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Endpoint endpoint = routes.map.get(path);
            if (endpoint == null) {
                byte[] file = state.file(decode(path));
                if (file != null && exchange.getRequestMethod().equals("GET")) {
                    send(exchange, 200, "application/octet-stream", file);
                } else {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            if (exchange.getRequestMethod().equals("POST")) {
                parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            String json;
            synchronized (state) {
                Reply reply = checkSign(endpoint, params);
                if (reply == null) {
                    reply = endpoint.handler.handle(state, new Params(params));
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("ErrCode", reply.code);
                body.put("ErrMsg", reply.msg);
                if (reply.response != null) {
                    body.put("Response", reply.response);
                }
                json = GSON.toJson(body);
            }
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Reply checkSign(Endpoint endpoint, Map<String, String> params) {
        if (!endpoint.signed) {
            return null;
        }
        String sign = params.get("sign");
        if (sign == null || sign.isEmpty()) {
            return fail(-1, "缺少签名");
        }
        Map<String, String> rest = new HashMap<>(params);
        rest.remove("sign");
        if (!sign.equals(sign(rest, SIGN_KEY))) {
            return fail(-1, "签名错误");
        }
        return null;
    }

    /** As GetSign: upper-case MD5 of the entries sorted by key, "k=v" joined with "&", plus "&key=" and the key. */
    static String sign(Map<String, String> params, String key) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String v = params.get(k);
            sb.append(k).append('=').append(v == null ? "" : v);
        }
        sb.append("&key=").append(key);
        return State.md5(sb.toString()).toUpperCase();
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
