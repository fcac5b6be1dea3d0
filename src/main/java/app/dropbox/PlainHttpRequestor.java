package app.dropbox;

import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;

import java.io.IOException;

/**
 * The Dropbox client always builds https URLs for its hosts. This requestor sends them over plain
 * HTTP instead, for a Dropbox server named by DropboxRemoteStorage.SERVER_URL_PROPERTY.
 */
public final class PlainHttpRequestor extends HttpRequestor {

    private final HttpRequestor requestor = StandardHttpRequestor.INSTANCE;

    private static String plain(String url) {
        return url.startsWith("https://") ? "http://" + url.substring("https://".length()) : url;
    }

    @Override
    public Response doGet(String url, Iterable<Header> headers) throws IOException {
        return requestor.doGet(plain(url), headers);
    }

    @Override
    public Uploader startPost(String url, Iterable<Header> headers) throws IOException {
        return requestor.startPost(plain(url), headers);
    }

    @Override
    public Uploader startPostInStreamingMode(String url, Iterable<Header> headers) throws IOException {
        return requestor.startPostInStreamingMode(plain(url), headers);
    }

    @Override
    public Uploader startPut(String url, Iterable<Header> headers) throws IOException {
        return requestor.startPut(plain(url), headers);
    }
}
