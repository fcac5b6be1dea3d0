// Stand-in for the remote-settings host that com.cysavio.securephoto.injection.AppModule.provideApiUrl
// names (a placeholder host, so nothing answers there). A small HTTP server on 127.0.0.1 that
// answers every GET with one settings JSON file, read from disk on each request, so a test can
// change the file between fetches. The app fetches from it when the system property
// app.remote.config.RemoteSettingsFetcher.URL_PROPERTY ("securephoto.remote_settings_url") holds
// url(). The default file is stubs/standin/config/remote_settings.json.
package standin.config;

import standin.LoopbackServer;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public final class RemoteSettingsServer extends LoopbackServer {

    /** The file the no-argument constructor serves, relative to the repository root. */
    public static final String DEFAULT_FILE = "stubs/standin/config/remote_settings.json";

    private final File settingsFile;

    public RemoteSettingsServer() {
        this(new File(DEFAULT_FILE));
    }

    public RemoteSettingsServer(File settingsFile) {
        this.settingsFile = settingsFile;
    }

    /** The address to give the app, e.g. http://127.0.0.1:40123/config.json. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/config.json";
    }

    protected void answer(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            if (!settingsFile.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(settingsFile.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }
}
