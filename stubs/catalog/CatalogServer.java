package catalog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the promoted-apps catalog server, which can't be reached from here: serves
 * catalog.json beside this file on this machine, at the path of the app's catalog URL.
 * {@link #url} is that URL on this machine; point MainActivity's apiUrl at it.
 */
public final class CatalogServer {

    public static final Path CATALOG = Paths.get("stubs", "catalog", "catalog.json");

    public final String url;
    private final HttpServer server;

    private CatalogServer(HttpServer server, String url) {
        this.server = server;
        this.url = url;
    }

    /** Starts serving on a free loopback port at the path of apiUrl. */
    public static CatalogServer serve(String apiUrl) throws IOException {
        String path = URI.create(apiUrl).getPath();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(path, exchange -> {
            byte[] body = Files.readAllBytes(CATALOG);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new CatalogServer(server, "http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    public void stop() {
        server.stop(0);
    }
}
