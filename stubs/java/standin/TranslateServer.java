/*
 * Stand-in for the public translate endpoint the app calls (translate_a/single?client=gtx...).
 * This is a stand-in, not the real service: a small HTTP server on 127.0.0.1 that hands each
 * request's text on to Debian's apertium ("apertium -u eng-spa" style modes) and answers with the
 * nested JSON array that TranslateFragment, EditActivity and ConversationFragment read: element
 * [0] holds one segment per line, each segment's [0] is the translated piece (the pieces joined
 * give the whole translation) and [1] the source piece; element [2] is the source language.
 * The app's two-letter codes become apertium's three-letter ones; a pair apertium lacks is
 * answered 400, an apertium failure 500.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class TranslateServer {

    private final HttpServer server;
    private final Set<String> modes;

    private TranslateServer(HttpServer server, Set<String> modes) {
        this.server = server;
        this.modes = modes;
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port (see {@link #port()}). */
    public static TranslateServer start(int port) {
        try {
            HttpServer httpServer = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            TranslateServer translateServer = new TranslateServer(httpServer, installedModes());
            httpServer.createContext("/translate_a/single", translateServer::handle);
            httpServer.start();
            return translateServer;
        } catch (IOException e) {
            throw new IllegalStateException("translate server could not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The modes apertium lists ("eng-spa", "spa-eng", ...); none when apertium is missing. */
    private static Set<String> installedModes() {
        Set<String> found = new HashSet<>();
        try {
            Process process = new ProcessBuilder("apertium", "-l").redirectErrorStream(true).start();
            String listing = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor(30, TimeUnit.SECONDS);
            for (String line : listing.split("\n")) {
                if (!line.trim().isEmpty()) {
                    found.add(line.trim());
                }
            }
        } catch (IOException e) {
            // no apertium: every pair is missing
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return found;
    }

    /** "en" -> "eng", "es" -> "spa", "zh-TW" -> "zho"; null for a code Java does not know. */
    static String apertiumCode(String code) {
        String language = code.split("[-_]")[0].toLowerCase(Locale.ROOT);
        try {
            String iso3 = new Locale(language).getISO3Language();
            return iso3.isEmpty() ? null : iso3;
        } catch (MissingResourceException e) {
            return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            String sl = params.get("sl");
            String tl = params.get("tl");
            String q = params.get("q");
            if (sl == null || tl == null || q == null) {
                send(exchange, 400, "[\"sl, tl and q are required\"]");
                return;
            }
            String translated;
            if (sl.equals(tl)) {
                translated = q;
            } else {
                String from = apertiumCode(sl);
                String to = apertiumCode(tl);
                String mode = from + "-" + to;
                if (from == null || to == null || !modes.contains(mode)) {
                    send(exchange, 400, "[\"no translation for " + jsonString(sl + "-" + tl) + "\"]");
                    return;
                }
                translated = apertium(mode, q);
                if (translated == null) {
                    send(exchange, 500, "[\"apertium failed\"]");
                    return;
                }
            }
            send(exchange, 200, answer(q, translated, sl));
        } finally {
            exchange.close();
        }
    }

    /**
     * [[["out line 1\n","in line 1\n",null,null,1],["out line 2","in line 2",null,null,1]],null,"sl"]:
     * every line but the last keeps its line break, so joining the [0] pieces gives the output.
     */
    static String answer(String source, String translated, String sl) {
        String[] outLines = translated.split("\n", -1);
        String[] inLines = source.split("\n", -1);
        StringBuilder json = new StringBuilder("[[");
        for (int i = 0; i < outLines.length; i++) {
            boolean last = i == outLines.length - 1;
            String out = last ? outLines[i] : outLines[i] + "\n";
            String in;
            if (inLines.length == outLines.length) {
                in = last ? inLines[i] : inLines[i] + "\n";
            } else {
                in = i == 0 ? source : "";
            }
            if (i > 0) {
                json.append(',');
            }
            json.append("[\"").append(jsonString(out)).append("\",\"").append(jsonString(in))
                    .append("\",null,null,1]");
        }
        json.append("],null,\"").append(jsonString(sl)).append("\"]");
        return json.toString();
    }

    /** The translation of text by the given apertium mode, or null when apertium fails. */
    private static String apertium(String mode, String text) {
        try {
            Process process = new ProcessBuilder("apertium", "-u", mode)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            // written from another thread, so a long text cannot fill both pipes at once
            Thread writer = new Thread(() -> {
                try (OutputStream stdin = process.getOutputStream()) {
                    stdin.write(text.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // apertium stopped reading; its exit status tells the failure
                }
            });
            writer.start();
            byte[] out = process.getInputStream().readAllBytes();
            writer.join();
            if (!process.waitFor(60, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                return null;
            }
            if (process.exitValue() != 0) {
                return null;
            }
            String result = new String(out, StandardCharsets.UTF_8);
            // apertium ends its output with a line break when the input had one
            if (!text.endsWith("\n") && result.endsWith("\n")) {
                result = result.substring(0, result.length() - 1);
            }
            return result;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /**
     * The body of a JSON string. Everything outside printable ASCII is written as a \\u escape,
     * so the answer reads the same whatever charset the client decodes it with.
     */
    static String jsonString(String text) {
        StringBuilder escaped = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                escaped.append('\\').append(c);
            } else if (c == '\n') {
                escaped.append("\\n");
            } else if (c < 0x20 || c > 0x7e) {
                escaped.append(String.format("\\u%04x", (int) c));
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
