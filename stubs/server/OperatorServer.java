// Stand-in for the operator's server, compiled with the tests and not into the app. Run it with
//   java stubs/server/OperatorServer.java PORT FOLDER
// GET serves a file from FOLDER (the app update download); POST to the location-update path prints
// and answers, as JSON, the token, status and position it got.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class OperatorServer {

    public static final String LOCATION_UPDATE = "/api/driver/location-update";
    /** The answer to the last location update */
    public static volatile String lastLocationUpdate;

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext(LOCATION_UPDATE, exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
            String token = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", "");
            String answer = String.format("{\"token\":\"%s\",\"status\":\"%s\",\"latitude\":\"%s\",\"longitude\":\"%s\",\"bearing\":\"%s\"}",
                    token, form.get("status"), form.get("latitude"), form.get("longitude"), form.get("bearing"));
            System.out.println("Location update: " + answer);
            lastLocationUpdate = answer;
            send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Operator server on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + args[1]);
    }
}
