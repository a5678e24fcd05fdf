/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on 127.0.0.1 (the JDK's
 * HttpServer and Gson) that answers the calls the app makes, in the shapes the app parses, from the seed data in
 * stubs/host/seed/*.json and what the app sends it. Each area of the app has its routes in one class (AccountApi,
 * HospitalApi, …). Start it in-process with Backend.start(0), or on its own with its main (see the README).
 */
package com.ralvavio.ambulancemanager.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Backend {

    /** One route's work: reads the call, may change the data, and returns the reply. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Everything the server knows: the seed files' top-level keys, changed by the calls it answers. */
    public final JsonObject data = new JsonObject();
    /** Access tokens handed out by /api/login, to the user's username. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** Files the app uploaded, by id. */
    public final Map<String, Call.Part> files = new LinkedHashMap<>();
    /** The calls answered, each as "METHOD path name=value … file=<name, size>" (values cut short), for the start command. */
    public final java.util.List<String> calls = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;
    private ServerSocket front;

    private final File seedDir;

    public Backend(File seedDir) throws IOException {
        this.seedDir = seedDir;
        reset();
        AccountApi.register(this);
        HospitalApi.register(this);
        AmbulanceApi.register(this);
        ReportApi.register(this);
        CommunityApi.register(this);
        PushApi.register(this);
        MapsApi.register(this);
    }

    /** Forgets what the app sent and signed-in tokens, and loads the seed data again. */
    public synchronized void reset() throws IOException {
        data.entrySet().clear();
        tokens.clear();
        files.clear();
        calls.clear();
        File[] seeds = seedDir.listFiles((d, n) -> n.endsWith(".json"));
        if (seeds != null) {
            java.util.Arrays.sort(seeds);
            for (File f : seeds) {
                JsonObject o = JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) data.add(e.getKey(), e.getValue());
            }
        }
    }

    /** Starts a server with the project's seed data on the given port (0: any free port). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(new File(System.getProperty("seed.dir", "stubs/host/seed")));
        backend.listen(port);
        return backend;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /**
     * Listens on 127.0.0.1. The JDK's HttpServer refuses a request whose target holds a character a URI may not
     * (the '|' between points of Google's requests); Android's network stack sends those percent-encoded, the
     * JVM's sends them as they are. So a front on the given port takes each request, encodes such characters of
     * its target, and hands it to the HttpServer on a port of its own.
     */
    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    Thread relay = new Thread(() -> relay(client));
                    relay.setDaemon(true);
                    relay.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Passes one client's requests on, one by one, each with its target encoded and a connection of its own. */
    private void relay(Socket client) {
        try (Socket c = client) {
            InputStream in = new java.io.BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            for (String head; (head = readHead(in)) != null; ) {
                String[] lines = head.split("\r\n", 2);
                String[] requestLine = lines[0].split(" ");
                StringBuilder target = new StringBuilder();
                for (char ch : requestLine[1].toCharArray()) {
                    if (ch > ' ' && ch < 127 && "\"<>\\^`{|}".indexOf(ch) < 0) target.append(ch);
                    else target.append(String.format("%%%02X", (int) ch));
                }
                int length = 0;
                StringBuilder headers = new StringBuilder();
                for (String h : lines.length > 1 ? lines[1].split("\r\n") : new String[0]) {
                    if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
                    if (!h.isEmpty() && !h.toLowerCase().startsWith("connection:")) headers.append(h).append("\r\n");
                }
                byte[] body = in.readNBytes(length);
                try (Socket s = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
                    s.getOutputStream().write((requestLine[0] + " " + target + " " + requestLine[2] + "\r\n" + headers
                            + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    s.getOutputStream().write(body);
                    s.getOutputStream().flush();
                    s.getInputStream().transferTo(out);
                    out.flush();
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client went away
        }
    }

    /** A request's line and headers (ISO-8859-1, without the blank line), or null at the end of the stream. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        for (int b; (b = in.read()) >= 0; ) {
            head.append((char) b);
            if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) {
                return head.substring(0, head.length() - 4);
            }
        }
        return null;
    }

    public int port() {
        return front.getLocalPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() throws IOException {
        front.close();
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = new Call(this, ex);
            StringBuilder seen = new StringBuilder(call.method + " " + call.path);
            call.params.forEach((k, v) -> seen.append(' ').append(k).append('=').append(v.length() > 30 ? v.substring(0, 30) + "…" : v));
            call.parts.forEach((k, f) -> seen.append(' ').append(k).append("=<").append(f.fileName).append(", ").append(f.content.length).append(" bytes>"));
            calls.add(seen.toString());
            Handler h = routes.get(call.path);
            if (h == null && call.path.endsWith("/")) h = routes.get(call.path.substring(0, call.path.length() - 1));
            if (h == null) {
                reply = Reply.status(404, "Not Found");
            } else {
                synchronized (this) {
                    reply = h.handle(call);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, "Internal Server Error");
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    // ---- data helpers shared by the areas ----

    /** The array kept under a top-level key, made empty when the seed has none. */
    public JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** The first object of a list whose field equals the value (compared as text), or null. */
    public JsonObject find(String key, String field, Object value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** The next free numeric id in a list (one more than the largest `field`). */
    public long nextId(String key, String field) {
        long max = 0;
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull()) max = Math.max(max, o.get(field).getAsLong());
        }
        return max + 1;
    }

    /** The signed-in user (an object of "users") behind the call's Authorization header, or null. */
    public JsonObject userOf(Call call) {
        String auth = call.header("Authorization");
        if (auth == null) return null;
        String token = auth.substring(auth.indexOf(' ') + 1).trim();
        String username = tokens.get(token);
        return username == null ? null : find("users", "username", username);
    }

    public String issueToken(String username) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        return token;
    }

    /** One request, with its parameters from the query string and a form or multipart body. */
    public static final class Call {
        public final Backend backend;
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> parts = new LinkedHashMap<>();
        public final byte[] body;

        /** A file part of a multipart body. */
        public static final class Part {
            public String fileName;
            public String contentType;
            public byte[] content;
        }

        Call(Backend backend, HttpExchange ex) throws IOException {
            this.backend = backend;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getRawPath();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            parseQuery(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9));
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String param(String name) {
            return params.get(name);
        }

        public JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        public JsonObject user() {
            return backend.userOf(this);
        }

        private void parseQuery(String q) {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    params.put(k, v);
                }
            }
        }

        private void parseMultipart(String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (fileName == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    Part p = new Part();
                    p.fileName = fileName;
                    int ct = head.toLowerCase().indexOf("content-type:");
                    p.contentType = ct < 0 ? "application/octet-stream" : head.substring(ct + 13).trim().split("\r\n")[0];
                    p.content = content;
                    parts.put(name, p);
                }
                pos = next;
            }
        }

        private static String attr(String head, String name) {
            int i = head.indexOf(" " + name + "=\"");
            if (i < 0) i = head.indexOf(";" + name + "=\"");
            if (i < 0) return null;
            int s = i + name.length() + 3;
            return head.substring(s, head.indexOf('"', s));
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    /** What a route answers. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object value) {
            String s = value instanceof JsonElement ? GSON.toJson((JsonElement) value) : GSON.toJson(value);
            return new Reply(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(String s) {
            return new Reply(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply status(int status, String s) {
            return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs the server on its own, on the port of the system property backend.port (8080 when not given). */
    public static void main(String[] args) throws Exception {
        Backend b = start(Integer.parseInt(System.getProperty("backend.port", "8080")));
        System.out.println("Backend stand-in listening on " + b.url());
        Thread.currentThread().join();
    }
}
