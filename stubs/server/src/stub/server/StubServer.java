// Stand-in for the counselor app's backend (https://counselor-api.example/): a small loopback HTTP server
// that answers every ApiService path from in-memory state seeded from seed.json. Not the real service.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Api api;
    State state;

    private StubServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        InetAddress host = http.getAddress().getAddress();
        String name = host.getHostAddress();
        this.baseUrl = "http://" + (host instanceof Inet6Address ? "[" + name + "]" : name) + ":" + http.getAddress().getPort() + "/";
        this.state = State.load();
        this.api = new Api(this);
    }

    /** Starts on a free loopback port with the seed loaded. */
    public static StubServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer s = new StubServer(http, pool);
            http.createContext("/", s::handle);
            http.setExecutor(pool);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    /** "http://LOOPBACK:PORT/", the address it is bound to */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Back to the seed (tokens, codes and uploads are dropped too). */
    public synchronized void reset() {
        state = State.load();
    }

    /** The last SMS code VerifyCodeReq issued for this phone, or null. */
    public synchronized String issuedCode(String phone) {
        return state.lastCodes.get(phone);
    }

    /** A new app release, as the app store side would publish it: what UpdateAppReq answers from now on. */
    public synchronized void publishApp(String version, String content, String downloadUrl) {
        state.catalogues.app.addProperty("Version", version);
        state.catalogues.app.addProperty("UpdateContent", content);
        state.catalogues.app.addProperty("DownloadUrl", downloadUrl);
    }

    /** The feedback FeedbackReq stored, one "content / contact" per entry. */
    public synchronized List<String> feedback() {
        List<String> out = new ArrayList<>();
        for (State.Feedback f : state.feedback) out.add(f.content + " / " + f.contact);
        return out;
    }

    /** The other side of a chat: a client message to the counselor of that conversation; returns its id. */
    public synchronized int userSays(String userPhone, String terraceId, String text) {
        return api.userSays(userPhone, "", terraceId, text);
    }

    /** What the server holds on a counselor (its record as JSON: platforms, certificate paths, ...), or null. */
    public synchronized String counselor(String phone) {
        State.Counselor c = state.counselor(phone);
        return c == null ? null : GSON.toJson(c);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        System.out.println("stub server at " + s.baseUrl() + "  (counselor " + s.state.counselors.get(0).phone + ")");
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.startsWith("files/")) {
                serveFile(ex, path);
                return;
            }
            Object out;
            try {
                Api.Req r = new Api.Req(path, query(ex.getRequestURI().getRawQuery()));
                r.token = header(ex, "Token");
                r.phone = header(ex, "Phone");
                parseBody(r, raw, header(ex, "Content-Type"));
                synchronized (this) {
                    out = api.dispatch(r);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = Api.fail(500, "服务器内部错误：" + e);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** JSON body (absent or empty = {}), or multipart: text parts become string members, files go to r.files. */
    private static void parseBody(Api.Req r, byte[] raw, String contentType) {
        Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (contentType.toLowerCase().startsWith("multipart/") && b.find()) {
            parseMultipart(r, raw, b.group(1));
            return;
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return;
        JsonElement e = JsonParser.parseString(text);
        if (e.isJsonObject()) r.body = e.getAsJsonObject();
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?<![a-z])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private static void parseMultipart(Api.Req r, byte[] raw, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2;
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int head = indexOf(raw, blank, start);
            if (head >= 0 && head < next) {
                String headers = new String(raw, start, head - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(raw, head + 4, Math.max(head + 4, next - 2));
                Matcher n = NAME.matcher(headers), f = FILENAME.matcher(headers);
                String name = n.find() ? n.group(1) : "";
                if (f.find()) r.files.add(new Api.Upload(name, f.group(1), data));
                else r.body.addProperty(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- files: uploads as stored, any other *.png as a small generated square ----

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data;
        synchronized (this) {
            data = state.uploads.get(path);
        }
        if (data != null) {
            String p = path.toLowerCase();
            String type = p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                    : p.endsWith(".gif") ? "image/gif" : p.endsWith(".webp") ? "image/webp" : "application/octet-stream";
            send(ex, 200, type, data);
        } else if (path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path.hashCode()));
        } else {
            send(ex, 404, "application/json; charset=utf-8",
                    GSON.toJson(Api.fail(404, "文件不存在")).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 16x16 solid PNG in a colour taken from the seed value. */
    static byte[] png(int seed) {
        int side = 16;
        byte[] rows = new byte[side * (1 + side * 3)];
        for (int y = 0, i = 0; y < side; y++) {
            rows[i++] = 0;
            for (int x = 0; x < side; x++) {
                rows[i++] = (byte) (0x60 | (seed >> 16 & 0x9f));
                rows[i++] = (byte) (0x60 | (seed >> 8 & 0x9f));
                rows[i++] = (byte) (0x60 | (seed & 0x9f));
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(rows);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, 0, (byte) side, 0, 0, 0, (byte) side, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(int32(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    static JsonObject parseObject(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
