// Stand-in for the Dropbox API v2 servers (api.dropboxapi.com and content.dropboxapi.com) and for
// the Dropbox sign-in, which no test can reach. A small HTTP server on 127.0.0.1 that keeps one
// account's files on disk under a root directory and answers only the routes the app's Dropbox
// code calls through the served SDK (com.dropbox.core:dropbox-core-sdk 3.1.5): users/get_current_account,
// users/get_space_usage, files/list_folder, files/delete, files/download, files/upload,
// files/upload_session/{start,append_v2,finish} and auth/token/revoke. Requests must carry a token
// issued by signIn() and not revoked.
// The app talks to it when the system property "secureapp.dropbox.url"
// (app.remote.dropbox.DropboxRemoteStorage.SERVER_URL_PROPERTY) holds url(); the Dropbox sign-in
// then returns the account that "secureapp.dropbox.account"
// (app.dropbox.DropboxAuthHelper.ACCOUNT_PROPERTY) names as "uid:token". configureApp() sets both.
package standin.dropbox;

import standin.LoopbackServer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Serves one account's files from the root directory over loopback HTTP, imitating Dropbox API v2
 * routes. answer() runs each request under the server's lock, so request handling never
 * interleaves with signIn(), setQuota() or list(). route() reads the whole body and rejects any
 * bearer token outside the issued set with a 401. It then takes the JSON argument from the
 * Dropbox-API-Arg header, or from the body when that header is absent. Dropbox paths map to
 * lowercased files under root, and upload sessions gather their bytes in a folder that the space
 * count skips until finish moves them into place. Failures go out as JSON holding error_summary
 * and a tagged error, and runtime exceptions as a plain-text 500.
 */
public final class DropboxServer extends LoopbackServer {

    /** System property the app reads for the server address. */
    public static final String SERVER_URL_PROPERTY = "secureapp.dropbox.url";
    /** System property the app's Dropbox sign-in reads for the signed-in account, "uid:token". */
    public static final String ACCOUNT_PROPERTY = "secureapp.dropbox.account";

    /** The one account this server keeps. */
    public static final String ACCOUNT_UID = "1000001";
    public static final String ACCOUNT_ID = "dbid:AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA";
    public static final String ACCOUNT_EMAIL = "standin@dropbox.test";

    private static final String SESSIONS = ".upload_sessions";

    private final File root;
    private final Gson gson = new Gson();
    private final Set<String> tokens = new HashSet<>();
    private long quota = 2L * 1024 * 1024 * 1024;

    /** Keeps the files in a new temporary directory. */
    public DropboxServer() throws IOException {
        this(Files.createTempDirectory("dropbox-standin").toFile());
    }

    /** Keeps the files under root; a second server on the same root sees the same files. */
    public DropboxServer(File root) {
        this.root = root;
        root.mkdirs();
    }

    /** The address to give the app, e.g. http://127.0.0.1:40123. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The directory the account's files are kept in. */
    public File root() {
        return root;
    }

    /** The bytes the account may store; uploads beyond it are refused by the app's space check. */
    public synchronized void setQuota(long bytes) {
        quota = bytes;
    }

    /**
     * Signs the one account in: issues a new access token and returns "uid:token", the form the
     * app's sign-in stand-in reads.
     */
    public synchronized String signIn() {
        String token = "standin-" + UUID.randomUUID();
        tokens.add(token);
        return ACCOUNT_UID + ":" + token;
    }

    /** Points the app at this server and signs the account in for the app's Dropbox sign-in. */
    public void configureApp() {
        System.setProperty(SERVER_URL_PROPERTY, url());
        System.setProperty(ACCOUNT_PROPERTY, signIn());
    }

    /** Removes the properties configureApp() set. */
    public static void clearApp() {
        System.clearProperty(SERVER_URL_PROPERTY);
        System.clearProperty(ACCOUNT_PROPERTY);
    }

    /** The stored file at a Dropbox path such as "/files/a.scf", whether or not it exists. */
    public File file(String path) {
        return new File(root, path.toLowerCase(Locale.ROOT).replaceFirst("^/+", ""));
    }

    /** Names of the files stored directly in a Dropbox folder such as "/files". */
    public synchronized List<String> list(String folder) {
        List<String> names = new ArrayList<>();
        File[] children = file(folder).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    names.add(child.getName());
                }
            }
        }
        return names;
    }

    protected void answer(HttpExchange exchange) throws IOException {
        try {
            synchronized (this) {
                route(exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());

        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring("Bearer ".length()) : null;
        if (token == null || !tokens.contains(token)) {
            JsonObject error = new JsonObject();
            error.addProperty(".tag", "invalid_access_token");
            sendError(exchange, 401, "invalid_access_token/", error);
            return;
        }

        String argHeader = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
        JsonObject arg = argHeader != null ? parse(argHeader) : parse(new String(body, StandardCharsets.UTF_8));

        switch (path) {
            case "/2/users/get_current_account":
                sendJson(exchange, account());
                break;
            case "/2/users/get_space_usage":
                sendJson(exchange, spaceUsage());
                break;
            case "/2/auth/token/revoke":
                tokens.remove(token);
                sendJson(exchange, null);
                break;
            case "/2/files/list_folder":
                listFolder(exchange, arg);
                break;
            case "/2/files/delete":
            case "/2/files/delete_v2":
                delete(exchange, path, arg);
                break;
            case "/2/files/download":
                download(exchange, arg);
                break;
            case "/2/files/upload":
                upload(exchange, arg, body);
                break;
            case "/2/files/upload_session/start":
                sessionStart(exchange, body);
                break;
            case "/2/files/upload_session/append_v2":
                sessionAppend(exchange, arg.getAsJsonObject("cursor"), body);
                break;
            case "/2/files/upload_session/finish":
                sessionFinish(exchange, arg, body);
                break;
            default:
                send(exchange, 400, "text/plain", ("Unknown API function: " + path).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private JsonObject account() {
        JsonObject name = new JsonObject();
        name.addProperty("given_name", "Stand");
        name.addProperty("surname", "In");
        name.addProperty("familiar_name", "Stand");
        name.addProperty("display_name", "Stand In");
        name.addProperty("abbreviated_name", "SI");
        JsonObject accountType = new JsonObject();
        accountType.addProperty(".tag", "basic");
        JsonObject rootInfo = new JsonObject();
        rootInfo.addProperty(".tag", "user");
        rootInfo.addProperty("root_namespace_id", "1000");
        rootInfo.addProperty("home_namespace_id", "1000");
        JsonObject account = new JsonObject();
        account.addProperty("account_id", ACCOUNT_ID);
        account.add("name", name);
        account.addProperty("email", ACCOUNT_EMAIL);
        account.addProperty("email_verified", true);
        account.addProperty("disabled", false);
        account.addProperty("locale", "en");
        account.addProperty("referral_link", "https://db.tt/standin");
        account.addProperty("is_paired", false);
        account.add("account_type", accountType);
        account.add("root_info", rootInfo);
        return account;
    }

    private JsonObject spaceUsage() {
        JsonObject allocation = new JsonObject();
        allocation.addProperty(".tag", "individual");
        allocation.addProperty("allocated", quota);
        JsonObject usage = new JsonObject();
        usage.addProperty("used", used(root));
        usage.add("allocation", allocation);
        return usage;
    }

    private long used(File dir) {
        long total = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.getName().equals(SESSIONS)) {
                    continue;
                }
                total += child.isDirectory() ? used(child) : child.length();
            }
        }
        return total;
    }

    /**
     * Only files directly inside the folder are listed, and any recursive argument is ignored.
     * has_more is always false and the cursor is fixed. The real list_folder also returns folder
     * entries, honours recursive and can page through long listings.
     */
    private void listFolder(HttpExchange exchange, JsonObject arg) throws IOException {
        String folder = arg.get("path").getAsString();
        File dir = file(folder);
        if (!dir.isDirectory()) {
            sendError(exchange, 409, "path/not_found/", pathError("path", "not_found"));
            return;
        }
        com.google.gson.JsonArray entries = new com.google.gson.JsonArray();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    entries.add(metadata(folder.replaceFirst("/+$", "") + "/" + child.getName(), child, true));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("entries", entries);
        result.addProperty("cursor", "standin-cursor");
        result.addProperty("has_more", false);
        sendJson(exchange, result);
    }

    private void delete(HttpExchange exchange, String route, JsonObject arg) throws IOException {
        String path = arg.get("path").getAsString();
        File target = file(path);
        // A folder path is answered as not_found here, whereas real Dropbox deletes a folder
        // together with its contents.
        if (!target.isFile()) {
            sendError(exchange, 409, "path_lookup/not_found/", pathError("path_lookup", "not_found"));
            return;
        }
        JsonObject meta = metadata(path, target, true);
        Files.delete(target.toPath());
        if (route.endsWith("_v2")) {
            JsonObject result = new JsonObject();
            result.add("metadata", meta);
            sendJson(exchange, result);
        } else {
            sendJson(exchange, meta);
        }
    }

    private void download(HttpExchange exchange, JsonObject arg) throws IOException {
        String path = arg.get("path").getAsString();
        File source = file(path);
        if (!source.isFile()) {
            sendError(exchange, 409, "path/not_found/", pathError("path", "not_found"));
            return;
        }
        byte[] content = Files.readAllBytes(source.toPath());
        send(exchange, 200, "application/octet-stream", content, gson.toJson(metadata(path, source, false)));
    }

    /**
     * Autorename is not supported: in add mode a file with different content is always a conflict.
     * Real Dropbox with autorename set would store the upload under a new name instead.
     */
    private void upload(HttpExchange exchange, JsonObject arg, byte[] body) throws IOException {
        String path = arg.get("path").getAsString();
        if (conflicts(arg, path, body)) {
            sendError(exchange, 409, "path/conflict/file/", uploadConflict());
            return;
        }
        File target = file(path);
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), body);
        sendJson(exchange, metadata(path, target, false));
    }

    private void sessionStart(HttpExchange exchange, byte[] body) throws IOException {
        String sessionId = "session-" + UUID.randomUUID();
        File session = new File(new File(root, SESSIONS), sessionId);
        session.getParentFile().mkdirs();
        Files.write(session.toPath(), body);
        JsonObject result = new JsonObject();
        result.addProperty("session_id", sessionId);
        sendJson(exchange, result);
    }

    /** Returns the session file, or null after answering with the lookup error. */
    private File appendToSession(HttpExchange exchange, JsonObject cursor, byte[] body, boolean finishing) throws IOException {
        File session = new File(new File(root, SESSIONS), cursor.get("session_id").getAsString());
        JsonObject error = new JsonObject();
        if (!session.isFile()) {
            error.addProperty(".tag", "not_found");
        } else if (cursor.get("offset").getAsLong() != session.length()) {
            error.addProperty(".tag", "incorrect_offset");
            error.addProperty("correct_offset", session.length());
        } else {
            Files.write(session.toPath(), body, java.nio.file.StandardOpenOption.APPEND);
            return session;
        }
        if (finishing) {
            JsonObject lookupFailed = new JsonObject();
            lookupFailed.addProperty(".tag", "lookup_failed");
            lookupFailed.add("lookup_failed", error);
            sendError(exchange, 409, "lookup_failed/", lookupFailed);
        } else {
            sendError(exchange, 409, error.get(".tag").getAsString() + "/", error);
        }
        return null;
    }

    private void sessionAppend(HttpExchange exchange, JsonObject cursor, byte[] body) throws IOException {
        if (appendToSession(exchange, cursor, body, false) != null) {
            sendJson(exchange, null);
        }
    }

    private void sessionFinish(HttpExchange exchange, JsonObject arg, byte[] body) throws IOException {
        JsonObject commit = arg.getAsJsonObject("commit");
        String path = commit.get("path").getAsString();
        File session = appendToSession(exchange, arg.getAsJsonObject("cursor"), body, true);
        if (session == null) {
            return;
        }
        if (conflicts(commit, path, Files.readAllBytes(session.toPath()))) {
            JsonObject error = new JsonObject();
            error.addProperty(".tag", "path");
            error.add("path", uploadConflict().getAsJsonObject("reason"));
            sendError(exchange, 409, "path/conflict/file/", error);
            return;
        }
        File target = file(path);
        target.getParentFile().mkdirs();
        Files.move(session.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        sendJson(exchange, metadata(path, target, false));
    }

    /** Write mode "add" refuses to replace a file with other content; "overwrite" replaces it. */
    private boolean conflicts(JsonObject commit, String path, byte[] content) throws IOException {
        JsonElement mode = commit.get("mode");
        // Update mode, which real Dropbox accepts as a tag with a rev and refuses when that rev is
        // not current, is treated here like overwrite, since only add can conflict.
        String tag = mode == null ? "add" : mode.isJsonPrimitive() ? mode.getAsString() : mode.getAsJsonObject().get(".tag").getAsString();
        File target = file(path);
        return "add".equals(tag) && target.isFile() && !java.util.Arrays.equals(Files.readAllBytes(target.toPath()), content);
    }

    private JsonObject uploadConflict() {
        JsonObject conflict = new JsonObject();
        conflict.addProperty(".tag", "file");
        JsonObject reason = new JsonObject();
        reason.addProperty(".tag", "conflict");
        reason.add("conflict", conflict);
        JsonObject error = new JsonObject();
        error.addProperty(".tag", "path");
        error.add("reason", reason);
        error.addProperty("upload_session_id", "none");
        return error;
    }

    private JsonObject pathError(String tag, String lookupTag) {
        JsonObject lookup = new JsonObject();
        lookup.addProperty(".tag", lookupTag);
        JsonObject error = new JsonObject();
        error.addProperty(".tag", tag);
        error.add(tag, lookup);
        return error;
    }

    private JsonObject metadata(String path, File file, boolean tagged) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = format.format(new Date(file.lastModified()));
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject meta = new JsonObject();
        if (tagged) {
            meta.addProperty(".tag", "file");
        }
        meta.addProperty("name", name);
        meta.addProperty("path_lower", path.toLowerCase(Locale.ROOT));
        meta.addProperty("path_display", path);
        meta.addProperty("id", "id:" + Integer.toHexString(path.toLowerCase(Locale.ROOT).hashCode()));
        // Both times come from the stored file's modification time. A client_modified given in the
        // upload argument is therefore ignored, unlike real Dropbox, which reports the client's
        // value.
        meta.addProperty("client_modified", time);
        meta.addProperty("server_modified", time);
        meta.addProperty("rev", String.format(Locale.ROOT, "%016x", file.lastModified() ^ file.length()));
        meta.addProperty("size", file.length());
        return meta;
    }

    private JsonObject parse(String json) {
        JsonElement element = json.isEmpty() ? null : JsonParser.parseString(json);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private void sendJson(HttpExchange exchange, JsonElement result) throws IOException {
        String json = result == null ? "null" : gson.toJson(result);
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8), null);
    }

    private void sendError(HttpExchange exchange, int status, String summary, JsonObject error) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error_summary", summary);
        body.add("error", error);
        send(exchange, status, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body, String apiResult) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if (apiResult != null) {
            exchange.getResponseHeaders().set("Dropbox-API-Result", apiResult);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64 * 1024];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
