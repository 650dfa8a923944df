/*
 * Stand-in for the maker's API server, which can't be had here. A JDK-only program, run from the
 * project's top folder:  java stubs/server/ApiServer.java [port]
 * It listens on 127.0.0.1 (port 8080 unless given), checks each API request's sign (MD5 of time
 * followed by the key, upper-case hex) and answers Result JSON with the data file beside it:
 * POST /api/game -> game.json, POST /api/update -> update.json. A wrong sign gets a Result with no
 * data. GET /page/NAME serves the settings screen's pages from page/.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    static final Path DIR = Path.of("stubs", "server");
    static final String SIGN_KEY = "YOUR_SIGN_KEY";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Path data = DIR.resolve(file(exchange) + ".json");
            if (!Files.isRegularFile(data)) {
                send(exchange, 404, "text/plain", "no such API");
            } else if (signed(form)) {
                send(exchange, 200, "application/json",
                        "{\"status\":1,\"info\":\"ok\",\"data\":" + Files.readString(data) + "}");
            } else {
                send(exchange, 200, "application/json", "{\"status\":0,\"info\":\"sign error\"}");
            }
        });
        server.createContext("/page/", exchange -> {
            Path page = DIR.resolve("page").resolve(file(exchange) + ".html");
            if (Files.isRegularFile(page)) {
                send(exchange, 200, "text/html; charset=utf-8", Files.readString(page));
            } else {
                send(exchange, 404, "text/plain", "no such page");
            }
        });
        server.start();
        System.out.println("Stand-in API server on http://127.0.0.1:" + port);
    }

    /** The last part of the request's path, without its ending: "game" for /api/game. */
    static String file(HttpExchange exchange) {
        String name = Path.of(exchange.getRequestURI().getPath()).getFileName().toString();
        return name.endsWith(".html") ? name.substring(0, name.length() - 5) : name;
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static boolean signed(Map<String, String> form) {
        String time = form.get("time");
        return time != null && md5(time + SIGN_KEY).equals(form.get("sign"));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
