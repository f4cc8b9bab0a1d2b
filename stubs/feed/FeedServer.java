// Stand-in for the release feed: a small HTTP server on 127.0.0.1 (a free port) that answers every
// path with one release description file, so runs and tests can point
// AboutActivity.updateFeedUrl at this machine. Run: java stubs/feed/FeedServer.java FILE
package feed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class FeedServer {

    /**
     * Starts serving file; the feed's address is "http://127.0.0.1:" + its port + "/".
     */
    public static HttpServer start(Path file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]));
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
