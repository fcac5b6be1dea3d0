// What the local stand-in servers (Dropbox, Google Drive, remote settings) share: an HTTP server
// on a free port of 127.0.0.1 that hands every request to answer().
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public abstract class LoopbackServer {

    private HttpServer server;

    /** Binds a free port on 127.0.0.1 and starts answering. */
    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        created.createContext("/", this::answer);
        created.start();
        server = created;
    }

    /** Stops answering and frees the port. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The port bound by start(). */
    public synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return server.getAddress().getPort();
    }

    /** Answers one request. */
    protected abstract void answer(HttpExchange exchange) throws IOException;
}
