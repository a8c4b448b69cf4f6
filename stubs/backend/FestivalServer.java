// Stand-in for the festival back end (the app's server, https://www.app-host.example/festivals/):
// GET /festivals/<id>.json[?last_downloaded=<ms>] answers <data dir>/<id>.json, read on each
// request; with last_downloaded only rows (and deleted_elements) whose updated_at (deleted_at) is
// after it; "last_downloaded" is the server's time now; 404 for an unknown festival.
// Standalone: java stubs/backend/FestivalServer.java <port> [<data dir>, default stubs/backend]
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FestivalServer {

    private static final Pattern PATH = Pattern.compile("/festivals/(\\d+)\\.json");
    private static final Pattern SINCE = Pattern.compile("(?:^|&)last_downloaded=(-?\\d+)");

    private final HttpServer server;

    public FestivalServer(int port, final File dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/festivals/", exchange -> {
            Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
            File file = path.matches() ? new File(dataDir, path.group(1) + ".json") : null;
            byte[] body = new byte[0];
            int status = 404;
            if (file != null && file.isFile()) {
                String query = exchange.getRequestURI().getRawQuery();
                Matcher since = SINCE.matcher(query == null ? "" : query);
                body = filter(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                        since.find() ? Long.parseLong(since.group(1)) : Long.MIN_VALUE).getBytes(StandardCharsets.UTF_8);
                status = 200;
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            System.out.println(status + " GET " + exchange.getRequestURI());
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public FestivalServer start() {
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Keeps in every array only the rows stamped after since, and adds last_downloaded. */
    @SuppressWarnings("unchecked")
    static String filter(String json, long since) {
        Map<String, Object> doc = (Map<String, Object>) new Parser(json).value();
        for (Object section : doc.values()) {
            if (section instanceof List) {
                for (Iterator<Object> it = ((List<Object>) section).iterator(); it.hasNext(); ) {
                    Map<String, Object> row = (Map<String, Object>) it.next();
                    Object stamp = row.containsKey("updated_at") ? row.get("updated_at") : row.get("deleted_at");
                    if (Instant.parse((String) stamp).toEpochMilli() <= since) {
                        it.remove();
                    }
                }
            }
        }
        doc.put("last_downloaded", String.valueOf(System.currentTimeMillis()));
        StringBuilder out = new StringBuilder();
        write(doc, out);
        return out.toString();
    }

    private static void write(Object v, StringBuilder out) {
        if (v instanceof Map) {
            out.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                write(e.getKey(), out.append(out.charAt(out.length() - 1) == '{' ? "" : ","));
                write(e.getValue(), out.append(':'));
            }
            out.append('}');
        } else if (v instanceof List) {
            out.append('[');
            for (Object item : (List<?>) v) {
                write(item, out.append(out.charAt(out.length() - 1) == '[' ? "" : ","));
            }
            out.append(']');
        } else if (v instanceof String) {
            out.append('"');
            for (char c : ((String) v).toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < ' ') {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        } else {
            out.append(v); // numbers (kept as their text), true, false, null
        }
    }

    /** Minimal JSON reader: objects, arrays, strings; other literals are kept as their text. */
    private static class Parser {
        private final String s;
        private int i;

        Parser(String s) {
            this.s = s;
        }

        Object value() {
            char c = next();
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                while (next() != '}') {
                    i--;
                    String key = (String) value();
                    next(); // ':'
                    map.put(key, value());
                    if (next() != ',') {
                        i--;
                    }
                }
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                while (next() != ']') {
                    i--;
                    list.add(value());
                    if (next() != ',') {
                        i--;
                    }
                }
                return list;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                    if (c == '\\') {
                        c = s.charAt(i++);
                        int k = "\"\\/bfnrt".indexOf(c);
                        c = c == 'u' ? (char) Integer.parseInt(s.substring(i, i += 4), 16) : "\"\\/\b\f\n\r\t".charAt(k);
                    }
                    b.append(c);
                }
                return b.toString();
            }
            int start = i - 1;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String literal = s.substring(start, i);
            return literal.equals("null") ? null : new StringBuilder(literal);
        }

        /** The next non-blank character, consumed. */
        private char next() {
            while (Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return s.charAt(i++);
        }
    }

    public static void main(String[] args) throws IOException {
        FestivalServer s = new FestivalServer(Integer.parseInt(args[0]),
                new File(args.length > 1 ? args[1] : "stubs/backend")).start();
        System.out.println("Festival back end on http://localhost:" + s.getPort() + "/festivals/");
    }
}
