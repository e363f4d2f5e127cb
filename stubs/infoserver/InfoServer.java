// Stand-in for the remote photo info API (GET get_all_links?ids[]=...), served from links.json.
package infoserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class InfoServer {
    private static final Gson GSON = new Gson();

    /** One row of the data file, as the API sends it. */
    static final class Row {
        int id;
        int album_id;
        int photo_id;
        String url;
        String text;
    }

    /** Starts the server over stubs/infoserver/links.json and returns its base URL. */
    public static String start(int port) throws IOException {
        InetSocketAddress address = start(port, Paths.get("stubs/infoserver/links.json")).getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    /** Starts the server on the loopback address; port 0 takes any free port. */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/get_all_links", exchange -> handle(exchange, data));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Path data) throws IOException {
        List<Integer> ids = new ArrayList<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals("ids[]")) {
                ids.add(Integer.parseInt(URLDecoder.decode(kv[1], "UTF-8")));
            }
        }
        List<Row> rows = GSON.fromJson(new String(Files.readAllBytes(data), StandardCharsets.UTF_8),
                new TypeToken<List<Row>>() {}.getType());
        List<List<Row>> result = new ArrayList<>();
        for (int id : ids) {
            List<Row> album = new ArrayList<>();
            for (Row row : rows) {
                if (row.album_id == id) album.add(row);
            }
            result.add(album);
        }
        byte[] bytes = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
