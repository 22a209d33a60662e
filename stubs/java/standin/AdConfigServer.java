/*
 * Stand-in for the ads configuration server the app asks through Retrofit (AdsApi: a form POST of
 * pkg_name to AdBase + AdRoute). This is a stand-in, not the real service: a small HTTP server on
 * 127.0.0.1 that answers a POST at any path with the RestResponse JSON of a data file, by default
 * stubs/data/ad-config.json under the working directory (the project root). A POST without
 * pkg_name is answered with status 0 and a message, as a refused request; any other method is
 * answered 405.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public class AdConfigServer {

    /** The data file, relative to the working directory (the project root). */
    public static final String DEFAULT_DATA = "stubs/data/ad-config.json";

    private final HttpServer server;
    private final Path dataFile;
    private final AtomicInteger requests = new AtomicInteger();
    private volatile String lastPackageName;

    private AdConfigServer(HttpServer server, Path dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    /** Starts on the port (0: any free port), answering with stubs/data/ad-config.json. */
    public static AdConfigServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    /** Starts on the port (0: any free port), answering with the JSON file at the path. */
    public static AdConfigServer start(int port, String jsonFile) throws IOException {
        Path data = Paths.get(jsonFile).toAbsolutePath();
        if (!Files.isRegularFile(data)) {
            throw new IOException("No ads configuration data file at " + data);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AdConfigServer adConfigServer = new AdConfigServer(http, data);
        http.createContext("/", adConfigServer::handle);
        http.start();
        return adConfigServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base address to store as the app's AdBase, e.g. "http://127.0.0.1:40123/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** How many POSTs the server has answered. */
    public int requestCount() {
        return requests.get();
    }

    /** The pkg_name of the last POST, or null. */
    public String lastPackageName() {
        return lastPackageName;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"status\":0,\"message\":\"POST only\"}");
                return;
            }
            String packageName = formField(readAll(exchange.getRequestBody()), "pkg_name");
            requests.incrementAndGet();
            lastPackageName = packageName;
            if (packageName == null || packageName.isEmpty()) {
                send(exchange, 200, "{\"status\":0,\"message\":\"pkg_name is required\"}");
                return;
            }
            send(exchange, 200, new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(key, StandardCharsets.UTF_8).equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
