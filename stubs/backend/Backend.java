/*
 * Stand-in for the app's backend server: https://api.example/app/v2/ + path.php, a small
 * working server on the JDK's own HTTPS server. It keeps users, profiles, cities, messages, comments, likes,
 * groups, followers, hashtags, markers and uploaded files in memory and answers every call from that data,
 * as JSON arrays in the format the app's callbacks parse. Only the JDK is used, so it runs inside the
 * Robolectric test JVM and outside it alike.
 * Start: Backend.start() (once per JVM; port 443 or -Dbackend.port). It makes its certificate with keytool
 * under target/backend/ (or -Dbackend.dir) when missing; clients trust it with
 * -Djavax.net.ssl.trustStore=target/backend/trust.p12 and reach it with -Djdk.net.hosts.file=target/backend/hosts.
 */
package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    public static final String BASE = "https://api.example/app/v2/";
    static final String PASS = "changeit";
    static final Map<String, Call> calls = new HashMap<>();
    /** Uploaded files by path under BASE (e.g. "images/messages/small/1001.jpg"), served by GET. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public static final Map<String, User> users = new HashMap<>();
    static final Map<String, String> shortUrls = new HashMap<>();
    static int lastId = 1000;
    static HttpsServer server;

    interface Call {
        String answer(Req r);
    }

    public static final class User {
        public final String id;
        public String name = "", email = "", accId = "", token = "", lang = "", build = "";
        public boolean profile, avatar;
        public double lat, lon;
        public long seen, lastLoad;
        public int adClicks, launches;
        public final Set<String> reportedBy = new HashSet<>();
        public final List<String[]> tickets = new ArrayList<>();

        User(String id) {
            this.id = id;
        }
    }

    /** Starts the server once per JVM (also across Robolectric sandboxes) and fills the seed data. */
    public static synchronized void start() {
        if (server != null || System.getProperty("backend.running") != null) return;
        try {
            File dir = keys();
            KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
            try (InputStream in = new FileInputStream(new File(dir, "server.p12"))) {
                ks.load(in, PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, PASS.toCharArray());
            // The first provider's TLS (Conscrypt once Robolectric has put it first). An engine is made at once so
            // that the JDK's TLS sets up its EC groups while the JDK's own providers come first; set up later,
            // through Conscrypt, it fails.
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            ctx.createSSLEngine();
            HttpsServer s = HttpsServer.create(new InetSocketAddress(Integer.getInteger("backend.port", 443)), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(ctx));
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            s.createContext("/app/v2/", Backend::handle);
            UserApi.register();
            MapApi.register();
            CityApi.register();
            GroupApi.register();
            synchronized (Backend.class) {
                CityApi.seed();
                GroupApi.seed();
                MapApi.seed();
            }
            s.start();
            server = s;
            System.setProperty("backend.running", "1");
        } catch (Exception e) {
            throw new IllegalStateException("backend: " + e, e);
        }
    }

    /** Makes the hosts file, the server key and the client trust store with keytool when missing. */
    static File keys() throws Exception {
        File dir = new File(System.getProperty("backend.dir", "target/backend")).getAbsoluteFile();
        dir.mkdirs();
        Files.writeString(new File(dir, "hosts").toPath(), "127.0.0.1 api.example localhost\n");
        if (!new File(dir, "trust.p12").isFile()) {
            String kt = System.getProperty("java.home") + "/bin/keytool";
            run(dir, kt, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=api.example", "-ext", "SAN=dns:api.example,ip:127.0.0.1", "-keystore", "server.p12",
                    "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS);
            run(dir, kt, "-exportcert", "-rfc", "-alias", "backend", "-keystore", "server.p12", "-storepass", PASS, "-file", "backend.crt");
            run(dir, kt, "-importcert", "-noprompt", "-alias", "backend", "-file", "backend.crt", "-keystore", "trust.p12",
                    "-storetype", "PKCS12", "-storepass", PASS);
        }
        return dir;
    }

    static void run(File dir, String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + ": " + out);
    }

    static void handle(com.sun.net.httpserver.HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().substring("/app/v2/".length());
            byte[] out;
            int code = 200;
            String type = "application/json; charset=utf-8";
            if (ex.getRequestMethod().equals("GET")) {
                String target;
                synchronized (Backend.class) {
                    target = shortUrls.get(path);
                }
                out = target != null ? new byte[0] : files.get(path);
                if (target != null) {
                    ex.getResponseHeaders().set("Location", target);
                    code = 302;
                } else if (out == null) {
                    out = new byte[0];
                    code = 404;
                } else type = path.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
            } else {
                Call call = calls.get(path);
                if (call == null) {
                    out = new byte[0];
                    code = 404;
                } else {
                    Req r = new Req(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
                    String answer;
                    synchronized (Backend.class) {
                        answer = call.answer(r);
                    }
                    out = answer.getBytes(StandardCharsets.UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static void on(String path, Call call) {
        calls.put(path, call);
    }

    /** The form of one POST: text fields, and the one file part the upload calls carry. */
    static final class Req {
        final Map<String, String> fields = new HashMap<>();
        String fileName = "";
        byte[] file;

        Req(String contentType, byte[] body) throws Exception {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            if (contentType != null && contentType.startsWith("multipart/")) {
                String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
                for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                    int split = part.indexOf("\r\n\r\n");
                    if (split < 0) continue;
                    String head = part.substring(0, split), data = part.substring(split + 4, part.length() - 2);
                    String name = param(head, "name");
                    String file = param(head, "filename");
                    if (file != null) {
                        fileName = file;
                        this.file = data.getBytes(StandardCharsets.ISO_8859_1);
                    } else if (name != null) {
                        fields.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
            } else {
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        static String param(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }

        int num(String key) {
            return (int) dbl(key);
        }

        double dbl(String key) {
            try {
                return Double.parseDouble(get(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        User user() {
            return user("user_id");
        }

        /** The user named by the given field, marked as seen now. */
        User user(String field) {
            User u = Backend.user(get(field));
            u.seen = now();
            return u;
        }

        /** The id an upload names in its file name: "<id>.<ext>" or "<id>_<slot>.<ext>". */
        String fileId() {
            String base = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
            return base.contains("_") ? base.substring(0, base.indexOf('_')) : base;
        }

        String fileBase() {
            return fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
        }
    }

    /** One JSON object, keys in order; numbers stay numbers, everything else is a string. */
    static final class Row {
        final StringBuilder b = new StringBuilder("{");

        Row put(String key, Object value) {
            if (b.length() > 1) b.append(',');
            quote(key);
            b.append(':');
            if (value instanceof Number) b.append(value);
            else quote(String.valueOf(value));
            return this;
        }

        void quote(String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c == '\r') b.append("\\r");
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }

        @Override
        public String toString() {
            return b + "}";
        }
    }

    static String array(List<Row> rows) {
        StringBuilder b = new StringBuilder("[");
        for (Row r : rows) b.append(b.length() > 1 ? "," : "").append(r);
        return b.append(']').toString();
    }

    static String one(Row row) {
        return "[" + row + "]";
    }

    /** Answer of an action that was carried out; "[]" means nothing was done. */
    static String done(boolean done) {
        return done ? "[{\"result\":\"1\"}]" : "[]";
    }

    static String result(boolean ok) {
        return ok ? "[{\"result\":\"1\"}]" : "[{\"result\":\"0\"}]";
    }

    public static User user(String id) {
        return users.computeIfAbsent(id, User::new);
    }

    static int nextId() {
        return ++lastId;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static boolean online(User u) {
        return now() - u.seen < 300;
    }

    /** Distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    static String shard(String id) {
        return id.substring(0, 3) + "/" + id;
    }
}
