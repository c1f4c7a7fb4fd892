package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

/**
 * STAND-IN for the game's REST server (not rebuilt): a plain in-memory server for the tests and
 * the start command. https only, on 127.0.0.1:443 (the certificate made at build time,
 * target/standin.p12), as the app sends its Basic credentials; stubs/hosts points the app's
 * host names here.
 * It routes by the path from "/v1/" on, whatever host and prefix come before it; the data is
 * loaded from the seed files in stubs/seed/ and changed by the writes. Lists answer
 * {"datos":[...]}, writes {"estado":"1"} (or "2"), refusals HTTP 400 {"mensaje":"..."}.
 * Paths ending in .png or .jpg answer a placeholder image. Basic credentials are not checked.
 */
public final class GameServer {
    /** One endpoint: returns the object to send as JSON; throws Refusal for an error status. */
    public interface Route {
        Object handle(Req req);
    }

    /** The request as a route sees it. */
    public static final class Req {
        public final String method;
        /** The path from after "/v1/" on, decoded. */
        public final String tail;
        /** What follows the registered prefix of a prefix route ("liga_has_user/" + rest). */
        public final String rest;
        public final JsonObject body;

        Req(String method, String tail, String rest, JsonObject body) {
            this.method = method;
            this.tail = tail;
            this.rest = rest;
            this.body = body;
        }

        /** A body value as a string (numbers as written), or null when absent. */
        public String s(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public long l(String key) {
            return Long.parseLong(s(key).trim());
        }
    }

    /** An error status with {"mensaje": ...}. */
    public static final class Refusal extends RuntimeException {
        final int status;

        public Refusal(int status, String mensaje) {
            super(mensaje);
            this.status = status;
        }
    }

    public static final Db db = new Db();
    /** Every request received, as "METHOD tail body", for the tests. */
    public static final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    private static final Map<String, Route> routes = new LinkedHashMap<>();
    private static final Gson gson = new Gson();
    private static boolean started;

    static {
        Entry.register();
    }

    private GameServer() {
    }

    /** Registers a route. A key ending in "/" matches every tail that starts with it. */
    public static void route(String tail, Route route) {
        routes.put(tail, route);
    }

    public static Map<String, Object> datos(List<?> items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("datos", items);
        return m;
    }

    public static Map<String, String> estado(boolean ok) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("estado", ok ? "1" : "2");
        return m;
    }

    public static Refusal refuse(String mensaje) {
        return new Refusal(400, mensaje);
    }

    /** Starts the server once per JVM and loads the seed data. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        reset();
        String ip = System.getProperty("standin.ip", "127.0.0.1");
        HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", GameServer::serve);
        https.start();
        started = true;
    }

    /** Puts the seed data back and forgets the request log. */
    public static void reset() throws IOException {
        synchronized (db) {
            db.load(System.getProperty("standin.seed", "stubs/seed"));
        }
        log.clear();
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = "standin".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // A first client hello sets up the TLS signature schemes now, before Robolectric adds the
        // Conscrypt and BC providers (with them present that set-up fails and https resets)
        SSLEngine hello = ssl.createSSLEngine();
        hello.setUseClientMode(true);
        hello.wrap(ByteBuffer.allocate(0), ByteBuffer.allocate(hello.getSession().getPacketBufferSize()));
        return ssl;
    }

    private static void serve(HttpExchange ex) throws IOException {
        // The JVM's client sends a non-ASCII path as raw UTF-8 bytes, which the server reads as ISO-8859-1
        String raw = new String(ex.getRequestURI().getRawPath().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        String path = URLDecoder.decode(raw, "UTF-8");
        byte[] in = readAll(ex.getRequestBody());
        try {
            if (path.endsWith(".png") || path.endsWith(".jpg")) {
                send(ex, 200, "image/png", PLACEHOLDER);
                return;
            }
            int v1 = path.indexOf("/v1/");
            String tail = v1 < 0 ? path : path.substring(v1 + 4);
            String text = new String(in, StandardCharsets.UTF_8);
            log.add(ex.getRequestMethod() + " " + tail + " " + text);
            JsonElement parsed = text.trim().isEmpty() ? null : JsonParser.parseString(text);
            JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            Object reply;
            synchronized (db) {
                reply = dispatch(ex.getRequestMethod(), tail, body);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Refusal r) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("mensaje", r.getMessage());
            send(ex, r.status, "application/json; charset=utf-8", gson.toJson(m).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"mensaje\":\"error\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object dispatch(String method, String tail, JsonObject body) {
        Route exact = routes.get(tail);
        if (exact != null) {
            return exact.handle(new Req(method, tail, "", body));
        }
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("/") && tail.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        if (best == null) {
            System.err.println("stand-in server: no route for " + method + " " + tail);
            throw new Refusal(404, "No existe");
        }
        return routes.get(best).handle(new Req(method, tail, tail.substring(best.length()), body));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: a reused one that the server has dropped fails the request
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** A 16x16 solid blue-grey PNG. */
    private static final byte[] PLACEHOLDER = png(16, 0x60, 0x7D, 0x8B);

    private static byte[] png(int size, int r, int g, int b) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[8192];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
