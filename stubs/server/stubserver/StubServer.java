// Stand-in server for the tests and the start example: one HTTP server on 127.0.0.1 that plays the
// app's backend under /api/ and the customer-service SDK's backend under /sdk/, and serves uploaded
// files (/files/), the operator's pages (/pages/) and plain banner pictures (/img/).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {

    /** One backend: answers a POST to a path below its prefix with the whole reply body. */
    interface Api {
        Map<String, Object> call(String path, Form form);
    }

    /** A refused request: code 0 answers {status:1, message}; any other code is the envelope code. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject data;
    final String root;
    private final HttpServer http;
    private final ExecutorService pool;
    private final AppApi app;
    private final SdkApi sdk;
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private long lastTime;

    private StubServer() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("stub-data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        in.close();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        app = new AppApi(this);
        sdk = new SdkApi(this);
        http.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on a free port and starts serving on daemon threads. */
    public static StubServer start() {
        try {
            final StubServer s = new StubServer();
            // the dispatcher thread takes its daemon flag from the thread that starts it
            Thread t = new Thread(s.http::start);
            t.setDaemon(true);
            t.start();
            t.join();
            return s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String appUrl() {
        return root + "api/";
    }

    public String sdkUrl() {
        return root + "sdk/";
    }

    /** Points the app's and the SDK's server settings at this server. */
    public void pointSettings() {
        System.setProperty("beltarix.api.url", appUrl());
        System.setProperty("taldazo.api.url", sdkUrl());
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The validation code account/sendValidationCode last sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return app.codes.get(phone);
    }

    /** The ratings feedback/getFeedbackFromUser has taken: who, chatId, score, reason. */
    public synchronized java.util.List<Map<String, Object>> feedback() {
        return new java.util.ArrayList<Map<String, Object>>(sdk.feedback);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Form form = Form.read(ex);
            if (path.startsWith("/api/") || path.startsWith("/sdk/")) {
                Map<String, Object> reply;
                synchronized (this) {
                    Api api = path.startsWith("/api/") ? app : sdk;
                    try {
                        reply = api.call(path.substring(5), form);
                    } catch (Fail f) {
                        reply = f.code == 0 ? status(1, f.getMessage()) : code(f.code);
                    }
                }
                if (reply == null) {
                    send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = files.get(path.substring(7));
                }
                String name = path.toLowerCase();
                String type = name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg"
                        : name.endsWith(".amr") ? "audio/amr" : "application/octet-stream";
                send(ex, bytes == null ? 404 : 200, type, bytes == null ? new byte[0] : bytes);
            } else if (path.startsWith("/pages/")) {
                String html;
                synchronized (this) {
                    html = app.page(path.substring(7), form);
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=UTF-8", (html == null ? "" : html).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/img/[0-9A-Fa-f]{6}\\.png")) {
                send(ex, 200, "image/png", png(Integer.parseInt(path.substring(5, 11), 16), 480, 200));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    String store(byte[] bytes, String suffix) {
        String name = (files.size() + 1) + "." + suffix.replaceAll("[^A-Za-z0-9]", "");
        files.put(name, bytes);
        return root + "files/" + name;
    }

    /** Milliseconds, strictly increasing, so records made in one request keep their order. */
    long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    String text(String section, String key) {
        return data.getAsJsonObject(section).getAsJsonObject("texts").get(key).getAsString();
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static int random(int bound) {
        return RANDOM.nextInt(bound);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(Object result) {
        return map("code", 0, "result", result);
    }

    static Map<String, Object> code(int code) {
        return map("code", code);
    }

    static Map<String, Object> status(int status, String message) {
        return ok(map("status", status, "message", message));
    }

    /** Replaces each {key} in the text by its value. */
    static String fill(String text, Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            text = text.replace("{" + e.getKey() + "}", String.valueOf(e.getValue()));
        }
        return text;
    }

    /** A plain one-colour RGB PNG. */
    static byte[] png(int rgb, int width, int height) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(z);
        raw.writeTo(deflater);
        deflater.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        d.writeInt(body.length);
        d.write(name);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }
}
