package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stub server: a small stand-in for the app's backend, which can't be had. It answers the calls
 * the app makes, from an in-memory store (Store) seeded from a data file (stubs/data.json), and
 * does the real work of each call (a login checks the password and opens a session, a logout
 * closes it, a list lists what the store holds). It listens on this machine's loopback address
 * only. Each feature's endpoints live in their own file beside this one and are registered in
 * registerEndpoints().
 *
 * Requests are JSON bodies as the app's Retrofit and Ktor clients send them (uploads are multipart
 * forms, read into the same fields); the session travels in the body as "session_id". Answers are
 * the app's envelope {"status", "msg", "response"}: status 1 is success, 0 a refused request (msg
 * says why), -1 an unknown or closed session.
 *
 * Start: {@code java -cp <classes> stubserver.StubServer [port] [data file]} (port 0 = any free
 * port), or from a test {@code StubServer.start(0, Paths.get("stubs/data.json"))} and stop().
 */
public class StubServer {

    /** One endpoint: answers a request. */
    public interface Handler {
        Reply handle(Request request) throws IOException;
    }

    private final Store store;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private HttpServer server;
    private boolean log;

    public StubServer(Store store) {
        this.store = store;
        registerEndpoints();
    }

    private void registerEndpoints() {
        StartEndpoints.register(this);
        LoginEndpoints.register(this);
        OpenIdEndpoints.register(this);
        HomeEndpoints.register(this);
        ExpenseEndpoints.register(this);
        AwardsEndpoints.register(this);
        EvaluationEndpoints.register(this);
        EventEndpoints.register(this);
        TicketEndpoints.register(this);
        VacationComparativeEndpoints.register(this);
        WorkingHoursEndpoints.register(this);
        SignatureEndpoints.register(this);
        DayCounterEndpoints.register(this);
        ProfileEndpoints.register(this);
        DocumentEndpoints.register(this);
        SettingsEndpoints.register(this);
        WallEndpoints.register(this);
        SurveyEndpoints.register(this);
        GroupEndpoints.register(this);
        ChatEndpoints.register(this);
        FavouriteEndpoints.register(this);
        MediaEndpoints.register(this);
        MeetingRoomEndpoints.register(this);
    }

    /** Starts a stub seeded from the data file on the given loopback port (0 = any free port). */
    public static StubServer start(int port, Path dataFile) throws IOException {
        StubServer stub = new StubServer(Store.load(dataFile));
        stub.start(port);
        return stub;
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The loopback host the stub listens on, as text (for instance 127.0.0.1). */
    public String host() {
        return server.getAddress().getAddress().getHostAddress();
    }

    /** The stub's address, for instance http://127.0.0.1:41234 (no trailing slash). */
    public String baseUrl() {
        return "http://" + host() + ":" + port();
    }

    public Store store() {
        return store;
    }

    /** Registers an endpoint for a method and an exact path. */
    public void handle(String method, String path, Handler handler) {
        handlers.put(method + " " + path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        try {
            Handler handler = handlers.get(key);
            if (handler == null) {
                reply = new Reply(404, "text/plain", "No such endpoint: " + key);
            } else {
                reply = handler.handle(new Request(this, exchange, readAll(exchange.getRequestBody())));
            }
        } catch (IllegalArgumentException | com.google.gson.JsonParseException e) {
            reply = new Reply(400, "text/plain", "Bad request: " + e.getMessage());
        }
        if (log) {
            System.out.println("stub: " + key + " -> " + reply.code);
        }
        byte[] bytes = reply.body;
        boolean text = reply.contentType.startsWith("text/") || reply.contentType.equals("application/json");
        exchange.getResponseHeaders().set("Content-Type", reply.contentType + (text ? "; charset=utf-8" : ""));
        exchange.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toByteArray();
    }

    /**
     * One request: its body read as a JSON object (or, for an upload, its multipart form fields and
     * files), its headers, and the stub's store.
     */
    public static final class Request {
        private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
        private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
        private final StubServer stub;
        private final HttpExchange exchange;
        private final byte[] raw;
        private final String body;
        private Map<String, Object> fields;
        private final Map<String, Upload> files = new LinkedHashMap<>();

        Request(StubServer stub, HttpExchange exchange, byte[] raw) {
            this.stub = stub;
            this.exchange = exchange;
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
        }

        public Store store() {
            return stub.store;
        }

        public StubServer stub() {
            return stub;
        }

        public String body() {
            return body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A parameter of the URL's query, decoded; null when absent. */
        public String query(String name) {
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (decode(parts[0]).equals(name)) {
                    return parts.length > 1 ? decode(parts[1]) : "";
                }
            }
            return null;
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * The body's top-level fields, or a multipart body's text parts; a body that is neither a
         * JSON object nor multipart is a bad request.
         */
        public Map<String, Object> fields() {
            if (fields == null) {
                String type = header("Content-Type");
                if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                    fields = readParts("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
                } else {
                    fields = Json.parseObject(body);
                }
            }
            return fields;
        }

        /** A file part of a multipart body, by its field name; null when there is none. */
        public Upload file(String name) {
            fields();
            return files.get(name);
        }

        /** Splits a multipart body at the boundary: file parts into files, the others into fields. */
        private Map<String, Object> readParts(String boundary) {
            Map<String, Object> parts = new LinkedHashMap<>();
            // ISO-8859-1 maps each byte to one char and back, so the file bytes stay whole.
            for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int start = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(start < 0 ? "" : part.substring(0, start));
                if (name.find()) {
                    String head = part.substring(0, start);
                    byte[] content = part.substring(start + 4, Math.max(start + 4, part.length() - 2))
                            .getBytes(StandardCharsets.ISO_8859_1);
                    Matcher file = FILE_NAME.matcher(head);
                    if (file.find()) {
                        files.put(name.group(1), new Upload(file.group(1), content));
                    } else {
                        parts.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            return parts;
        }

        /** A body field as text; null when absent. */
        public String field(String name) {
            Object value = fields().get(name);
            return value == null ? null : Store.text(value);
        }

        /** The user of the request's session_id, or null when the session is unknown or closed. */
        public Map<String, Object> user() {
            return stub.store.sessionUser(field("session_id"));
        }
    }

    /** A file sent in a multipart body: its name and its bytes. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One answer. */
    public static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;

        public Reply(int code, String contentType, String body) {
            this(code, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        /** A binary answer, such as a downloaded file. */
        public Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        /** A bare JSON document, without the envelope (static files such as /maintenance.json). */
        public static Reply json(Object document) {
            return new Reply(200, "application/json", Json.write(document));
        }

        /** Success: the envelope with status 1 and the given response. */
        public static Reply ok(Object response) {
            Map<String, Object> envelope = envelope(1, "");
            envelope.put("response", response);
            return json(envelope);
        }

        /** Success with no content: status 1 only. */
        public static Reply done() {
            return json(envelope(1, ""));
        }

        /** A refused request: status 0 and the reason. */
        public static Reply refused(String message) {
            return json(envelope(0, message));
        }

        /** An unknown or closed session: status -1, which the app reads as an expired session. */
        public static Reply unauthorized() {
            return json(envelope(-1, "Session expired"));
        }

        private static Map<String, Object> envelope(int status, String message) {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("status", status);
            envelope.put("msg", message);
            return envelope;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data.json");
        StubServer stub = start(port, data);
        stub.log = true;
        System.out.println("Stub server listening on " + stub.baseUrl() + " (data: " + data + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
    }
}
