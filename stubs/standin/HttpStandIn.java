/*
 * HttpStandIn: a local stand-in for the HTTP scripts the MIDlet calls. It is NOT the product's
 * server; the real scripts are not available, so this answers the way the client code expects.
 * It serves on 127.0.0.1 only (plain JDK, com.sun.net.httpserver):
 *
 *   GET /services/mandarin/scripts/register.php?time=&hour=&minute=&day=&month=&year=
 *       -> 200 text/plain, body = a registration id made from the query, e.g. "M-20250416-1305-1"
 *          (month in the query is 0-based, as Calendar.MONTH). A missing or non-numeric value -> 400.
 *   GET /services/mandarin/scripts/update.php
 *       -> 200 text/plain, body = <stubsDir>/version.txt with "${port}" replaced by this port.
 *          Format (read by UpdateCheckThread): latest version, download count, update count and
 *          download URL on one line each, then the description (the rest). No file -> 404.
 *   GET /services/mandarin/scripts/opinion.php?email=..&text=..   (UTF-8, percent-encoded)
 *       -> 200 "OK"; the opinion is kept in memory (opinions()) and appended to the opinion file,
 *          if one was given, as one line "email TAB text" (backslash, tab, CR and LF escaped).
 *   GET /lock   (the [Network] httplock request, URL from [Http] lockUrl)
 *       -> 200 with an empty body; recorded (lockRequested()).
 *   any other path -> 404 (the homepage and download addresses go to platformRequest, not here).
 * The client's settings ([Http] in /data/settings.ini) point at 127.0.0.1:8390.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** HTTP stand-in for registration, update check, opinion sending and the httplock request. */
public final class HttpStandIn {

    /** Default port, the one the shipped settings point at. */
    public static final int DEFAULT_PORT = 8390;

    public static final String REGISTER_PATH = "/services/mandarin/scripts/register.php";
    public static final String UPDATE_PATH = "/services/mandarin/scripts/update.php";
    public static final String OPINION_PATH = "/services/mandarin/scripts/opinion.php";
    public static final String LOCK_PATH = "/lock";

    /** One opinion as received. */
    public static final class Opinion {
        public final String email;
        public final String text;

        Opinion(String email, String text) {
            this.email = email;
            this.text = text;
        }

        @Override
        public String toString() {
            return email + "\t" + text;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final File stubsDir;
    private final File opinionFile;
    private final List<String> registrationQueries = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> registrationIds = Collections.synchronizedList(new ArrayList<String>());
    private final List<Opinion> opinions = Collections.synchronizedList(new ArrayList<Opinion>());
    private volatile boolean lockRequested;
    private final AtomicInteger nextId = new AtomicInteger(1);

    private HttpStandIn(int port, File stubsDir, File opinionFile) throws IOException {
        this.stubsDir = stubsDir;
        this.opinionFile = opinionFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "http-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port); version.txt is read from stubsDir. */
    public static HttpStandIn start(int port, File stubsDir) throws IOException {
        return start(port, stubsDir, null);
    }

    /** As start(port, stubsDir), and appends each opinion to opinionFile (null = memory only). */
    public static HttpStandIn start(int port, File stubsDir, File opinionFile) throws IOException {
        HttpStandIn standIn = new HttpStandIn(port, stubsDir, opinionFile);
        standIn.server.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The raw query strings of the registration requests, in order. */
    public List<String> registrationQueries() {
        return SocketStandIn.snapshot(registrationQueries);
    }

    /** The ids handed out, in order. */
    public List<String> registrationIds() {
        return SocketStandIn.snapshot(registrationIds);
    }

    /** The opinions received, in order. */
    public List<Opinion> opinions() {
        return SocketStandIn.snapshot(opinions);
    }

    public boolean lockRequested() {
        return lockRequested;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (REGISTER_PATH.equals(path)) {
                register(ex, rawQuery);
            } else if (UPDATE_PATH.equals(path)) {
                update(ex);
            } else if (OPINION_PATH.equals(path)) {
                opinion(ex, rawQuery);
            } else if (LOCK_PATH.equals(path)) {
                lockRequested = true;
                reply(ex, 200, "");
            } else {
                reply(ex, 404, "");
            }
        } catch (RuntimeException e) {
            reply(ex, 500, "error: " + e + "\n");
        } finally {
            ex.close();
        }
    }

    private void register(HttpExchange ex, String rawQuery) throws IOException {
        registrationQueries.add(rawQuery == null ? "" : rawQuery);
        Map<String, String> q = parseQuery(rawQuery);
        int[] v = new int[6];
        String[] names = {"time", "hour", "minute", "day", "month", "year"};
        for (int i = 0; i < names.length; i++) {
            String s = q.get(names[i]);
            try {
                if (i == 0) {
                    Long.parseLong(s);
                } else {
                    v[i] = Integer.parseInt(s);
                }
            } catch (NumberFormatException | NullPointerException e) {
                reply(ex, 400, "missing or bad " + names[i] + "\n");
                return;
            }
        }
        String id = String.format("M-%04d%02d%02d-%02d%02d-%d", v[5], v[4] + 1, v[3], v[1], v[2], nextId.getAndIncrement());
        registrationIds.add(id);
        reply(ex, 200, id);
    }

    private void update(HttpExchange ex) throws IOException {
        File f = new File(stubsDir, "version.txt");
        if (!f.isFile()) {
            reply(ex, 404, "no version.txt\n");
            return;
        }
        String body = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
        reply(ex, 200, body.replace("${port}", Integer.toString(port())));
    }

    private void opinion(HttpExchange ex, String rawQuery) throws IOException {
        Map<String, String> q = parseQuery(rawQuery);
        Opinion o = new Opinion(q.getOrDefault("email", ""), q.getOrDefault("text", ""));
        opinions.add(o);
        if (opinionFile != null) {
            String line = escape(o.email) + "\t" + escape(o.text) + "\n";
            synchronized (this) {
                Files.write(opinionFile.toPath(), line.getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
        }
        reply(ex, 200, "OK");
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\t", "\\t").replace("\r", "\\r").replace("\n", "\\n");
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    /** Sends the body (ISO-8859-1: the client maps each byte to one char) with a Content-Length. */
    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=ISO-8859-1");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
