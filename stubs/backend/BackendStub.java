/*
 * Stand-in for the event backend (a server this project can't have): a small HTTP server on
 * loopback that answers the app's requests from a data folder and logs what it is sent.
 *
 *   java backend.BackendStub <port> <data folder>
 *
 * The folder holds: version.json ({"version": v}), versions/<v>.json (the data set of a version,
 * {entityName: [objects]}), entities/<entityName>/<id>.json, visitors.json ([{username, password,
 * visitor}]), visitors/<visitor id>/<entityName>.json (a visitor's live entities) and files/.
 * GET answers the file at the path (or the path plus .json); live/<entityName> and POST login
 * need the Basic auth of a visitor of visitors.json (401 otherwise); other POSTs are logged.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public class BackendStub {

    private static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<String>());

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, folder);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "{}".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("[backend] serving " + folder + " on port " + port);
        return server;
    }

    /** What the server has been sent so far, a line a request. */
    public static List<String> received() {
        return new ArrayList<String>(RECEIVED);
    }

    private static void handle(HttpExchange exchange, File folder) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = method + " /" + path + (body.isEmpty() ? "" : " " + body);
        System.out.println("[backend] " + line);
        RECEIVED.add(line);

        JsonObject visitor = findVisitor(folder, exchange.getRequestHeaders().getFirst("Authorization"));
        if (path.contains("..")) {
            send(exchange, 404, null);
        } else if (method.equals("POST") && path.equals("login") || path.startsWith("live/")) {
            if (visitor == null) {
                send(exchange, 401, null);
            } else if (path.equals("login")) {
                send(exchange, 200, visitor.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                String entity = path.substring("live/".length());
                File file = new File(folder, "visitors/" + visitor.get("id").getAsLong() + "/" + entity + ".json");
                send(exchange, 200, file.isFile() ? Files.readAllBytes(file.toPath()) : ("{\"" + entity + "\": []}").getBytes(StandardCharsets.UTF_8));
            }
        } else if (method.equals("POST")) {
            send(exchange, 200, "{}".getBytes(StandardCharsets.UTF_8));
        } else {
            File file = new File(folder, path);
            if (!file.isFile()) {
                file = new File(folder, path + ".json");
            }
            send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : null);
        }
    }

    /** The visitor record whose username and password the Basic auth header gives, or null. */
    private static JsonObject findVisitor(File folder, String authorization) throws IOException {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String[] pair = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        String visitors = new String(Files.readAllBytes(new File(folder, "visitors.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement element : JsonParser.parseString(visitors).getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            if (pair.length == 2 && entry.get("username").getAsString().equals(pair[0]) && entry.get("password").getAsString().equals(pair[1])) {
                return entry.getAsJsonObject("visitor");
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, byte[] answer) throws IOException {
        exchange.sendResponseHeaders(status, answer == null ? -1 : answer.length);
        if (answer != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }
        exchange.close();
    }
}
