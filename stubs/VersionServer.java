// Stand-in for the web server behind the version page (www.kana-software.example), which can't be
// had here. It serves, for each request, the file under stubs/www/ named by the request's path, and
// 404 when there is none. Run from the project's root:
//   java stubs/VersionServer.java PORT
// and start the program with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT, so that its request
// for the real address comes here through the JVM's own proxy settings.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class VersionServer {
    public static void main(String[] args) throws Exception {
        final Path root = Paths.get("stubs", "www").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // A proxied request carries the whole URL; only its path names the file.
                Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
                byte[] body = "Not Found".getBytes("UTF-8");
                int status = 404;
                if (file.startsWith(root) && Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                    status = 200;
                }
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.out.println("Version server on localhost:" + args[0] + ", serving " + root);
    }
}
