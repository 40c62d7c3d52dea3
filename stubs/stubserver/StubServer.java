// Stand-in for the app's two servers, frames.example (video lists and files) and rewards.example
// (offers, install count, configuration), which can't be had here. Reached over plain HTTP on
// 127.0.0.1:80 through a hosts file (stubs/hosts, -Djdk.net.hosts.file). Every answer is computed
// from the files in the data folder (stubs/data): videos and thumbnails in latest/, popular/ and
// trending/, offer logos and ad.jpg in images/, offers in offers.txt, config in config.properties.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer {
    private static StubServer running;

    private final File dataDir;
    private final Map<String, Integer> installs = new HashMap<>();

    private StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Binds 127.0.0.1:80 once per JVM; a port taken by another process throws. */
    public static synchronized StubServer start(File dataDir) throws IOException {
        if (running != null) return running;
        final StubServer stub = new StubServer(dataDir);
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 16);
        server.createContext("/frame/service/frame/", stub::list);
        server.createContext("/frame/images/", stub::file);
        server.createContext("/reward_data/getAllImages.php", stub::offers);
        server.createContext("/reward_data/appinstall_count1.php", stub::install);
        server.createContext("/reward_data/app_config.php", stub::config);
        ThreadFactory daemons = r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        };
        server.setExecutor(Executors.newFixedThreadPool(4, daemons));
        // The dispatcher thread takes its daemon flag from the thread that starts the server.
        Thread starter = daemons.newThread(server::start);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        running = stub;
        return stub;
    }

    public synchronized int installCount(String packageName) {
        Integer n = installs.get(packageName);
        return n == null ? 0 : n;
    }

    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "stubs/data"));
        System.out.println("stub server on 127.0.0.1:80");
        Thread.sleep(Long.MAX_VALUE);
    }

    // {latest,popular,top_trending}_video(s)_{status,images}: the folder's .mp4 names, or their .jpg names.
    private void list(HttpExchange ex) throws IOException {
        String name = lastSegment(ex);
        String folder = name.startsWith("latest_") ? "latest" : name.startsWith("popular_") ? "popular"
                : name.startsWith("top_trending_") ? "trending" : null;
        if (folder == null || !(name.endsWith("_status") || name.endsWith("_images"))) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        String[] files = new File(dataDir, folder).list();
        TreeSet<String> videos = new TreeSet<>();
        for (String f : files == null ? new String[0] : files) if (f.endsWith(".mp4")) videos.add(f);
        StringBuilder json = new StringBuilder("{\"data\": [");
        for (String v : videos) {
            if (json.charAt(json.length() - 1) != '[') json.append(", ");
            json.append(quote(name.endsWith("_status") ? v : v.substring(0, v.length() - 4) + ".jpg"));
        }
        send(ex, 200, "application/json", json.append("]}").toString());
    }

    // Any file in a data subfolder, by its name (the last path segment, so //NAME works too).
    private void file(HttpExchange ex) throws IOException {
        String name = lastSegment(ex);
        File[] dirs = dataDir.listFiles(File::isDirectory);
        for (File dir : dirs == null ? new File[0] : dirs) {
            File f = new File(dir, name);
            if (!name.isEmpty() && f.isFile()) {
                String type = name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".mp4") ? "video/mp4"
                        : "application/octet-stream";
                sendBytes(ex, 200, type, Files.readAllBytes(f.toPath()));
                return;
            }
        }
        send(ex, 404, "text/plain", "not found");
    }

    // offers.txt lines "name | image | url" become {"result": [{reward_image, reward_name, reward_url}]}.
    private void offers(HttpExchange ex) throws IOException {
        readBody(ex);
        StringBuilder json = new StringBuilder("{\"result\": [");
        for (String line : Files.readAllLines(new File(dataDir, "offers.txt").toPath())) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] p = line.split("\\|");
            if (json.charAt(json.length() - 1) != '[') json.append(", ");
            json.append("{\"reward_image\": ").append(quote("http://frames.example/frame/images/" + p[1].trim()))
                    .append(", \"reward_name\": ").append(quote(p[0].trim()))
                    .append(", \"reward_url\": ").append(quote(p[2].trim())).append('}');
        }
        send(ex, 200, "application/json", json.append("]}").toString());
    }

    // Form packagename=...: counts that package's installs and answers the new count.
    private void install(HttpExchange ex) throws IOException {
        String pkg = params(readBody(ex)).get("packagename");
        if (pkg == null) {
            send(ex, 400, "text/plain", "packagename missing");
            return;
        }
        int count;
        synchronized (this) {
            count = installCount(pkg) + 1;
            installs.put(pkg, count);
        }
        send(ex, 200, "text/plain", String.valueOf(count));
    }

    // ?key=KEY: every KEY.Field entry of config.properties as {"data": {Field: value}}; none gives 404.
    private void config(HttpExchange ex) throws IOException {
        String key = params(ex.getRequestURI().getRawQuery()).get("key");
        Properties props = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(new File(dataDir, "config.properties")), "UTF-8")) {
            props.load(in);
        }
        StringBuilder json = new StringBuilder("{\"data\": {");
        for (String name : new TreeSet<>(props.stringPropertyNames())) {
            if (key == null || !name.startsWith(key + ".")) continue;
            if (json.charAt(json.length() - 1) != '{') json.append(", ");
            json.append(quote(name.substring(key.length() + 1))).append(": ").append(quote(props.getProperty(name)));
        }
        if (json.charAt(json.length() - 1) == '{') {
            send(ex, 404, "text/plain", "unknown key");
            return;
        }
        send(ex, 200, "application/json", json.append("}}").toString());
    }

    private static String lastSegment(HttpExchange ex) {
        String path = ex.getRequestURI().getPath(); // decoded first, so an encoded '/' splits too
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static Map<String, String> params(String form) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (form == null) return map;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        sendBytes(ex, code, type + "; charset=utf-8", body.getBytes("UTF-8"));
    }

    private static void sendBytes(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
