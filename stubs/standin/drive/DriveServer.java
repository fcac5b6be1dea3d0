// Stand-in for the Google Drive API v3 server (www.googleapis.com/drive/v3 and /upload/drive/v3)
// and for the Google sign-in of its one account, which no test can reach. A small HTTP server on
// 127.0.0.1 that keeps one account's files on disk under a root directory (contents as files,
// metadata in files.json) and answers only what the app's Drive code calls through the served
// client (com.google.apis:google-api-services-drive v3): files.list with the q terms the app
// writes (name =, mimeType = / !=, trashed = false, 'id' in parents, properties has { key and
// value }), files.create (metadata only, or metadata and media by resumable upload), files.update
// of the media (resumable upload), files.get of the media (also under /download, with Range) and
// files.delete. Requests must carry "Authorization: Bearer <account email>".
// The app talks to it when the system property "secureapp.drive.url"
// (app.drive.GoogleDriveStorage.ROOT_URL_PROPERTY) holds url(); the Google sign-in then returns
// the account that "secureapp.google.account" (app.auth.GoogleSignOutRepository
// .STAND_IN_ACCOUNT_PROPERTY) names by its email, and signing out of it needs no Google service.
// configureApp() sets both.
package standin.drive;

import standin.LoopbackServer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * Serves a subset of Drive API v3 from one map of file metadata, guarded by this object's lock and
 * rewritten to files.json after each change; file contents are kept as files named by id. route()
 * dispatches each request once the bearer check passes. Resumable uploads go through startUpload()
 * and then uploadChunk(). Unlike the real API, there is no paging, field selection or trash, and
 * only resumable uploads are handled.
 */
public final class DriveServer extends LoopbackServer {

    /** System property the app reads for the Drive API root URL. */
    public static final String ROOT_URL_PROPERTY = "secureapp.drive.url";
    /** System property the app's Google sign-in reads for the signed-in account's email. */
    public static final String ACCOUNT_PROPERTY = "secureapp.google.account";

    /** The one account this server keeps. */
    public static final String ACCOUNT_EMAIL = "standin@gmail.test";

    private static final String FOLDER_MIME = "application/vnd.google-apps.folder";
    private static final String CONTENTS = "contents";
    private static final String INDEX = "files.json";

    private final File root;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** Metadata of every file by id, in creation order. */
    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    /** Pending resumable uploads: upload id to the file id they fill. */
    private final Map<String, String> uploads = new HashMap<>();
    private long quota = 15L * 1024 * 1024 * 1024;

    /** Keeps the files in a new temporary directory. */
    public DriveServer() throws IOException {
        this(Files.createTempDirectory("drive-standin").toFile());
    }

    /** Keeps the files under root; a second server on the same root sees the same files. */
    public DriveServer(File root) throws IOException {
        this.root = root;
        new File(root, CONTENTS).mkdirs();
        File index = new File(root, INDEX);
        if (index.isFile()) {
            Map<String, JsonObject> stored = gson.fromJson(
                    new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<LinkedHashMap<String, JsonObject>>() { }.getType());
            files.putAll(stored);
        }
    }

    /** The Drive API root URL to give the app, e.g. http://127.0.0.1:40123/. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The directory the account's files are kept in. */
    public File root() {
        return root;
    }

    /** The bytes the account may store; an upload beyond it fails with storageQuotaExceeded. */
    public synchronized void setQuota(long bytes) {
        quota = bytes;
    }

    /** Points the app at this server and names its account for the app's Google sign-in. */
    public void configureApp() {
        System.setProperty(ROOT_URL_PROPERTY, url());
        System.setProperty(ACCOUNT_PROPERTY, ACCOUNT_EMAIL);
    }

    /** Removes the properties configureApp() set. */
    public static void clearApp() {
        System.clearProperty(ROOT_URL_PROPERTY);
        System.clearProperty(ACCOUNT_PROPERTY);
    }

    /** Names of the files (not folders) directly inside the folder with the given name. */
    public synchronized List<String> list(String folderName) {
        List<String> names = new ArrayList<>();
        for (JsonObject folder : files.values()) {
            if (!folderName.equals(string(folder, "name")) || !FOLDER_MIME.equals(string(folder, "mimeType"))) {
                continue;
            }
            for (JsonObject file : files.values()) {
                if (!FOLDER_MIME.equals(string(file, "mimeType")) && parents(file).contains(string(folder, "id"))) {
                    names.add(string(file, "name"));
                }
            }
        }
        return names;
    }

    /** The stored content of a file, whether or not it exists. */
    public File content(String id) {
        return new File(new File(root, CONTENTS), id);
    }

    protected void answer(HttpExchange exchange) throws IOException {
        try {
            synchronized (this) {
                route(exchange);
            }
        } catch (RuntimeException e) {
            sendError(exchange, 500, "backendError", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (override != null) {
            method = override;
        }
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = readBody(exchange);

        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // The real service takes an OAuth access token. Here the bearer value must be the account
        // email itself, and any other value gets 401.
        if (!("Bearer " + ACCOUNT_EMAIL).equals(auth)) {
            sendError(exchange, 401, "authError", "Invalid Credentials");
            return;
        }

        // Returns every match in one response with full metadata. pageSize, pageToken, orderBy and
        // fields are ignored and no nextPageToken is sent, whereas Drive pages its results and
        // returns only the requested fields.
        if (path.equals("/drive/v3/files") && method.equals("GET")) {
            list(exchange, query);
        } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
            JsonObject file = newFile(json(body));
            store();
            sendJson(exchange, 200, file);
        } else if (path.startsWith("/drive/v3/files/") && method.equals("GET")) {
            get(exchange, path.substring("/drive/v3/files/".length()), query);
        } else if (path.startsWith("/download/drive/v3/files/") && method.equals("GET")) {
            get(exchange, path.substring("/download/drive/v3/files/".length()), query);
        } else if (path.startsWith("/drive/v3/files/") && method.equals("DELETE")) {
            // Removes only this one entry, so children of a deleted folder remain, listed under a
            // parent id that no longer exists. Drive deletes a folder's descendants along with it.
            delete(exchange, path.substring("/drive/v3/files/".length()));
        } else if (path.startsWith("/upload/drive/v3/files") && query.containsKey("upload_id")) {
            uploadChunk(exchange, query.get("upload_id"), body);
        } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
            // Any upload POST without upload_id is taken as the start of a resumable upload.
            // Requests with uploadType=multipart or media, which Drive accepts, are therefore not
            // handled as such.
            startUpload(exchange, newFile(json(body)));
        } else if (path.startsWith("/upload/drive/v3/files/") && method.equals("PATCH")) {
            // Every field in the body is copied onto the stored metadata, including ones Drive
            // refuses to write, such as id or size.
            JsonObject file = files.get(path.substring("/upload/drive/v3/files/".length()));
            if (file == null) {
                sendError(exchange, 404, "notFound", "File not found");
                return;
            }
            JsonObject changes = json(body);
            for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
                file.add(change.getKey(), change.getValue());
            }
            startUpload(exchange, file);
        } else {
            sendError(exchange, 404, "notFound", "Not found: " + method + " " + path);
        }
    }

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException {
        String q = query.get("q");
        JsonArray found = new JsonArray();
        for (JsonObject file : files.values()) {
            if (q == null || matches(file, q)) {
                found.add(file);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.addProperty("incompleteSearch", false);
        result.add("files", found);
        sendJson(exchange, 200, result);
    }

    private void get(HttpExchange exchange, String id, Map<String, String> query) throws IOException {
        JsonObject file = files.get(id);
        if (file == null) {
            sendError(exchange, 404, "notFound", "File not found: " + id);
            return;
        }
        if (!"media".equals(query.get("alt"))) {
            sendJson(exchange, 200, file);
            return;
        }
        File content = content(id);
        long length = content.length();
        long start = 0;
        long end = length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        boolean partial = range != null && range.startsWith("bytes=") && length > 0;
        if (partial) {
            String[] bounds = range.substring("bytes=".length()).split("-", -1);
            start = Long.parseLong(bounds[0]);
            if (!bounds[1].isEmpty()) {
                end = Math.min(end, Long.parseLong(bounds[1]));
            }
        }
        byte[] bytes = new byte[(int) Math.max(0, end - start + 1)];
        if (bytes.length > 0) {
            try (RandomAccessFile in = new RandomAccessFile(content, "r")) {
                in.seek(start);
                in.readFully(bytes);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", string(file, "mimeType"));
        if (partial) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        send(exchange, partial ? 206 : 200, bytes);
    }

    private void delete(HttpExchange exchange, String id) throws IOException {
        if (files.remove(id) == null) {
            sendError(exchange, 404, "notFound", "File not found: " + id);
            return;
        }
        content(id).delete();
        store();
        send(exchange, 204, new byte[0]);
    }

    private void startUpload(HttpExchange exchange, JsonObject file) throws IOException {
        String uploadId = UUID.randomUUID().toString();
        uploads.put(uploadId, string(file, "id"));
        Files.write(upload(uploadId).toPath(), new byte[0]);
        String host = exchange.getRequestHeaders().getFirst("Host");
        exchange.getResponseHeaders().set("Location", "http://" + (host != null ? host : "127.0.0.1:" + port())
                + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
        store();
        send(exchange, 200, new byte[0]);
    }

    /**
     * Takes one chunk under "Content-Range: bytes first-last/total" (or "bytes * /total" with no
     * content); answers 308 with the range received until the total has arrived.
     */
    private void uploadChunk(HttpExchange exchange, String uploadId, byte[] body) throws IOException {
        String id = uploads.get(uploadId);
        if (id == null) {
            sendError(exchange, 404, "notFound", "Upload not found");
            return;
        }
        File partial = upload(uploadId);
        String contentRange = exchange.getRequestHeaders().getFirst("Content-Range");
        long total = -1;
        if (contentRange != null && contentRange.startsWith("bytes ")) {
            String spec = contentRange.substring("bytes ".length());
            String totalText = spec.substring(spec.indexOf('/') + 1);
            total = totalText.equals("*") ? -1 : Long.parseLong(totalText);
            if (!spec.startsWith("*")) {
                long first = Long.parseLong(spec.substring(0, spec.indexOf('-')));
                if (first != partial.length()) {
                    exchange.getResponseHeaders().set("Range", "bytes=0-" + (partial.length() - 1));
                    send(exchange, 308, new byte[0]);
                    return;
                }
            }
        }
        Files.write(partial.toPath(), body, StandardOpenOption.APPEND);
        if (total < 0 && contentRange != null || total >= 0 && partial.length() < total) {
            if (partial.length() > 0) {
                exchange.getResponseHeaders().set("Range", "bytes=0-" + (partial.length() - 1));
            }
            send(exchange, 308, new byte[0]);
            return;
        }
        JsonObject file = files.get(id);
        long used = 0;
        for (String other : files.keySet()) {
            if (!other.equals(id)) {
                used += content(other).length();
            }
        }
        uploads.remove(uploadId);
        if (used + partial.length() > quota) {
            partial.delete();
            sendError(exchange, 403, "storageQuotaExceeded", "The user's Drive storage quota has been exceeded.");
            return;
        }
        Files.move(partial.toPath(), content(id).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        file.addProperty("size", String.valueOf(content(id).length()));
        file.addProperty("modifiedTime", now());
        store();
        sendJson(exchange, 200, file);
    }

    private File upload(String uploadId) {
        return new File(new File(root, CONTENTS), "upload-" + uploadId);
    }

    private JsonObject newFile(JsonObject metadata) {
        JsonObject file = new JsonObject();
        file.addProperty("kind", "drive#file");
        file.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        file.addProperty("name", metadata.has("name") ? metadata.get("name").getAsString() : "Untitled");
        file.addProperty("mimeType", metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "application/octet-stream");
        file.add("parents", metadata.has("parents") ? metadata.get("parents") : new JsonArray());
        file.add("properties", metadata.has("properties") ? metadata.get("properties") : new JsonObject());
        if (metadata.has("folderColorRgb")) {
            file.add("folderColorRgb", metadata.get("folderColorRgb"));
        }
        // Nothing here ever sets trashed to true, since delete removes a file at once rather than
        // moving it to a trash.
        file.addProperty("trashed", false);
        file.addProperty("createdTime", now());
        file.addProperty("modifiedTime", now());
        files.put(file.get("id").getAsString(), file);
        return file;
    }

    /** True when every term of the query, joined by "and", holds for the file. */
    private boolean matches(JsonObject file, String q) {
        for (String term : splitAnd(q)) {
            if (!holds(file, term.trim())) {
                return false;
            }
        }
        return true;
    }

    private boolean holds(JsonObject file, String term) {
        if (term.startsWith("properties has")) {
            String inner = term.substring(term.indexOf('{') + 1, term.lastIndexOf('}'));
            String key = null;
            String value = null;
            for (String part : splitAnd(inner)) {
                String[] pair = part.trim().split("\\s*=\\s*", 2);
                if (pair[0].equals("key")) {
                    key = unquote(pair[1]);
                } else if (pair[0].equals("value")) {
                    value = unquote(pair[1]);
                }
            }
            JsonObject properties = file.getAsJsonObject("properties");
            return properties != null && properties.has(key) && properties.get(key).getAsString().equals(value);
        }
        if (term.endsWith("in parents")) {
            return parents(file).contains(unquote(term.substring(0, term.length() - "in parents".length()).trim()));
        }
        // Only = and != are understood. An operator Drive accepts, such as contains, leaves the
        // split with one part, so comparison[1] throws and answer() sends 500.
        String[] comparison = term.split("\\s*(!=|=)\\s*", 2);
        boolean negated = term.contains("!=");
        String field = comparison[0].trim();
        String expected = unquote(comparison[1].trim());
        String actual = field.equals("trashed") ? String.valueOf(file.get("trashed").getAsBoolean()) : string(file, field);
        return expected.equals(actual) != negated;
    }

    /** Splits on " and " outside quotes and braces. */
    private static List<String> splitAnd(String q) {
        List<String> terms = new ArrayList<>();
        int depth = 0;
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < q.length(); i++) {
            char c = q.charAt(i);
            if (c == '\\' && quoted) {
                i++;
            } else if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == '{') {
                depth++;
            } else if (!quoted && c == '}') {
                depth--;
            } else if (!quoted && depth == 0 && q.startsWith(" and ", i)) {
                terms.add(q.substring(start, i));
                start = i + " and ".length();
                i = start - 1;
            }
        }
        terms.add(q.substring(start));
        return terms;
    }

    private static String unquote(String text) {
        String trimmed = text.trim();
        if (trimmed.length() >= 2 && trimmed.startsWith("'") && trimmed.endsWith("'")) {
            trimmed = trimmed.substring(1, trimmed.length() - 1);
        }
        return trimmed.replace("\\'", "'").replace("\\\\", "\\");
    }

    private static List<String> parents(JsonObject file) {
        List<String> parents = new ArrayList<>();
        JsonArray array = file.getAsJsonArray("parents");
        if (array != null) {
            for (JsonElement parent : array) {
                parents.add(parent.getAsString());
            }
        }
        return parents;
    }

    private static String string(JsonObject object, String field) {
        JsonElement element = object.get(field);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private void store() throws IOException {
        Files.write(new File(root, INDEX).toPath(), gson.toJson(files).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static JsonObject json(byte[] body) {
        if (body.length == 0) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64 * 1024];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        send(exchange, status, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void sendError(HttpExchange exchange, int status, String reason, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("domain", "global");
        error.addProperty("reason", reason);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject details = new JsonObject();
        details.add("errors", errors);
        details.addProperty("code", status);
        details.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", details);
        sendJson(exchange, status, body);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
