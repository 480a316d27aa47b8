// Stand-in for Google Drive's REST service (v3), which is not here: a small HTTP server on
// 127.0.0.1 holding the files of the app's own Drive folder (appDataFolder), as the backup screen
// uses it through the served Drive client (Drive.Builder.setRootUrl(url())):
//  POST upload/drive/v3/files?uploadType=resumable (metadata), then PUT of the content: creates a file;
//  GET drive/v3/files?q=name = '...'&orderBy=modifiedTime desc&pageSize=n: lists the files, newest first;
//  GET drive/v3/files/{id}?alt=media: the file's content.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Serves Drive v3 calls from memory: handle routes each request under one lock, a resumable upload
 * keeps its metadata in pendingUploads until the PUT of content moves it into files, and list
 * walks files from the last stored, which gives newest first. Unlike Drive, no request's
 * authorization is checked, and files last only as long as the server runs.
 */
public final class LocalDrive {
    private static final class DriveFile {
        String id;
        String name;
        long modified;
        byte[] content;
    }

    private final HttpServer server;
    private final List<DriveFile> files = new ArrayList<>();
    private final Map<String, DriveFile> pendingUploads = new HashMap<>();
    private long clock;

    private LocalDrive() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                sendJson(exchange, 500, error(String.valueOf(e)));
            }
        });
    }

    /** Starts an empty Drive on a free port of 127.0.0.1. */
    public static LocalDrive start() throws IOException {
        LocalDrive drive = new LocalDrive();
        drive.server.start();
        return drive;
    }

    /** The root URL to give Drive.Builder.setRootUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    /** The request's content, unzipped where the client sent it gzip-encoded. */
    private static byte[] body(HttpExchange exchange) throws IOException {
        boolean gzip = "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        try (InputStream in = gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange);
        byte[] body = body(exchange);
        synchronized (this) {
            if (method.equals("POST") && path.equals("/upload/drive/v3/files") && "resumable".equals(query.get("uploadType"))) {
                String uploadId = UUID.randomUUID().toString();
                pendingUploads.put(uploadId, metadata(new String(body, StandardCharsets.UTF_8)));
                exchange.getResponseHeaders().set("Location", url() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
                send(exchange, 200, new byte[0], "application/json");
            } else if (method.equals("PUT") && path.equals("/upload/drive/v3/files") && pendingUploads.containsKey(query.get("upload_id"))) {
                DriveFile file = pendingUploads.remove(query.get("upload_id"));
                file.content = body;
                sendJson(exchange, 200, store(file));
            } else if (method.equals("GET") && path.equals("/drive/v3/files")) {
                sendJson(exchange, 200, list(query.get("q"), query.get("pageSize")));
            } else if (method.equals("GET") && path.startsWith("/drive/v3/files/") && "media".equals(query.get("alt"))) {
                DriveFile file = find(path.substring("/drive/v3/files/".length()));
                if (file == null) {
                    sendJson(exchange, 404, error("File not found"));
                } else {
                    send(exchange, 200, file.content, "application/octet-stream");
                }
            } else {
                sendJson(exchange, 404, error("Not found: " + method + " " + path));
            }
        }
    }

    private static DriveFile metadata(String json) {
        DriveFile file = new DriveFile();
        JsonObject object = json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        file.name = object.has("name") ? object.get("name").getAsString() : "Untitled";
        return file;
    }

    private JsonObject store(DriveFile file) {
        file.id = UUID.randomUUID().toString().replace("-", "");
        file.modified = ++clock;
        files.add(file);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", file.id);
        return reply;
    }

    private DriveFile find(String id) {
        for (DriveFile file : files) {
            if (file.id.equals(id)) {
                return file;
            }
        }
        return null;
    }

    /** Files whose name matches a q of the form name = '...', newest first. */
    private JsonObject list(String q, String pageSize) {
        String name = null;
        if (q != null) {
            // Only a name = '...' clause of q is read; Drive's other query terms and the orderBy
            // and spaces parameters are ignored here, where Drive applies them.
            Matcher matcher = Pattern.compile("name\\s*=\\s*'([^']*)'").matcher(q);
            if (matcher.find()) {
                name = matcher.group(1);
            }
        }
        int limit = pageSize == null ? Integer.MAX_VALUE : Integer.parseInt(pageSize);
        JsonArray array = new JsonArray();
        // Unlike Drive, a full page carries no nextPageToken, so files beyond pageSize can't be
        // listed.
        for (int i = files.size() - 1; i >= 0 && array.size() < limit; i--) {
            DriveFile file = files.get(i);
            if (name == null || name.equals(file.name)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", file.id);
                entry.addProperty("name", file.name);
                array.add(entry);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("files", array);
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return reply;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject json) throws IOException {
        send(exchange, status, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
