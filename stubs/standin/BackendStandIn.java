// Stand-in for the app's backend server (which is not here): a small HTTP server on localhost, built on the
// JDK's com.sun.net.httpserver, that answers each path from a data folder given to it. It holds no answers of its
// own: the data folder is the run's input.
//   <data>/<path>.json        -> the app's success envelope with the file's JSON as its result
//   <data>/<path>.error.json  -> served as the whole envelope, as it is (a failure the server reports)
//   <data>/file/<path>        -> files under API_FILE's path, served as they are
//   anything else             -> the app's failure envelope
// Every request (method, path, query, form fields, multipart part names) is kept in a log a run or test reads.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStandIn {
    /** The setting APIConstance reads its base URL from. */
    public static final String SETTING = "jia.server";
    /** The envelope's fields and codes, as the app's BaseData and JiaSubscriber read them. */
    public static final String CODE = "code", MESSAGE = "message", RESULT = "result";
    public static final int SUCCESS = 0, FAILURE = -1;

    /** One request as the server received it. */
    public static class Request {
        public final String method, path, query;
        public final Map<String, String> fields;
        public final List<String> parts;

        Request(String method, String path, String query, Map<String, String> fields, List<String> parts) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.fields = fields;
            this.parts = parts;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + fields + (parts.isEmpty() ? "" : " parts=" + parts);
        }
    }

    private volatile File data;
    private final HttpServer server;
    private final List<Request> log = Collections.synchronizedList(new ArrayList<>());

    private BackendStandIn(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on a free port with the given data folder and points the app's setting at it. */
    public static BackendStandIn start(File data) throws IOException {
        BackendStandIn s = new BackendStandIn(data);
        System.setProperty(SETTING, s.baseUrl());
        return s;
    }

    /** Forgets the requests logged so far. */
    public void clearLog() {
        log.clear();
    }

    /** Answers from another data folder from now on. */
    public void useData(File data) {
        this.data = data;
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Request> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The last request whose path ends with the given suffix, or null. */
    public Request last(String pathSuffix) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.endsWith(pathSuffix)) return all.get(i);
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> fields = new LinkedHashMap<>();
        List<String> parts = new ArrayList<>();
        parseForm(query, fields);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        } else if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, fields, parts);
        }
        log.add(new Request(ex.getRequestMethod(), path, query, fields, parts));

        String clean = path.replaceAll("/+", "/").replace("..", "");
        File raw = new File(data, clean);
        File json = new File(data, clean + ".json");
        File error = new File(data, clean + ".error.json");
        byte[] answer;
        String contentType = "application/json; charset=utf-8";
        if (clean.startsWith("/file/") && raw.isFile()) {
            answer = Files.readAllBytes(raw.toPath());
            contentType = guessType(raw.getName());
        } else if (json.isFile()) {
            String result = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8).trim();
            answer = ("{\"" + CODE + "\":" + SUCCESS + ",\"" + MESSAGE + "\":\"ok\",\"" + RESULT + "\":" + result + "}")
                    .getBytes(StandardCharsets.UTF_8);
        } else if (error.isFile()) {
            answer = Files.readAllBytes(error.toPath());
        } else {
            answer = ("{\"" + CODE + "\":" + FAILURE + ",\"" + MESSAGE + "\":\"no data for " + clean + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String guessType(String name) {
        String t = java.net.URLConnection.guessContentTypeFromName(name);
        return t == null ? "application/octet-stream" : t;
    }

    private static void parseForm(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern PART = Pattern.compile("Content-Disposition:[^\\r\\n]*name=\"([^\"]*)\"(; filename=\"[^\"]*\")?\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n",
            Pattern.CASE_INSENSITIVE);

    /** Keeps each part's name, and the value of the parts that are not files. */
    private static void parseMultipart(byte[] body, Map<String, String> fields, List<String> parts) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Matcher m = PART.matcher(text);
        while (m.find()) {
            parts.add(m.group(1));
            if (m.group(2) == null) {
                int end = text.indexOf("\r\n--", m.end());
                if (end > 0) {
                    fields.put(m.group(1), new String(text.substring(m.end(), end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
