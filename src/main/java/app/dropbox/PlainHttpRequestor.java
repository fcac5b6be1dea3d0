package app.dropbox;

import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;

import java.io.IOException;
import java.net.URI;

/**
 * The Dropbox client builds https URLs on Dropbox's hosts. This requestor sends each request to
 * the same path on another server over plain HTTP instead, for the server named by
 * DropboxRemoteStorage.SERVER_URL_PROPERTY.
 */
public final class PlainHttpRequestor extends HttpRequestor {

    private final HttpRequestor requestor = StandardHttpRequestor.INSTANCE;
    private final String serverUrl;

    /**
     * @param serverUrl scheme, host and port of the server, e.g. http://127.0.0.1:8080.
     */
    public PlainHttpRequestor(String serverUrl) {
        this.serverUrl = serverUrl.replaceFirst("/+$", "");
    }

    private String redirect(String url) {
        URI uri = URI.create(url);
        return serverUrl + uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
    }

    @Override
    public Response doGet(String url, Iterable<Header> headers) throws IOException {
        return requestor.doGet(redirect(url), headers);
    }

    @Override
    public Uploader startPost(String url, Iterable<Header> headers) throws IOException {
        return requestor.startPost(redirect(url), headers);
    }

    @Override
    public Uploader startPostInStreamingMode(String url, Iterable<Header> headers) throws IOException {
        return requestor.startPostInStreamingMode(redirect(url), headers);
    }

    @Override
    public Uploader startPut(String url, Iterable<Header> headers) throws IOException {
        return requestor.startPut(redirect(url), headers);
    }
}
