// Stand-in for the Jamendo API and the app's settings host, which can't be reached here: serves settings.json, /v3.0/tracks/ computed from tracks.tsv, and artwork.png, on 127.0.0.1:443 (HTTPS, keystore.p12) and 127.0.0.1:80.
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import javax.net.ssl.*;

/**
 * Builds /v3.0/tracks/ responses by hand. The client_id query parameter must equal the jamendo_id
 * in settings.json, or a failed-credential body comes back. Otherwise tracks.tsv rows are kept
 * when their comma-separated tags include the tags parameter, regardless of case, then sorted
 * descending by the column named in boost. At most limit rows are returned, 10 by default.
 */
public class StandInServer {
    static Path dir;

    public static void main(String[] args) throws Exception {
        dir = Path.of(args.length > 0 ? args[0] : "stubs/server");
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("keystore.p12"))) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer s : List.of(https, http)) {
            s.createContext("/", StandInServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4));
            s.start();
        }
        System.out.println("stand-in server up");
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/settings.json")) send(ex, 200, "application/json", Files.readAllBytes(dir.resolve("settings.json")));
            else if (path.equals("/artwork.png")) send(ex, 200, "image/png", Files.readAllBytes(dir.resolve("artwork.png")));
            else if (path.equals("/v3.0/tracks/"))
                send(ex, 200, "application/json; charset=utf-8", tracks(query(ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
            else send(ex, 404, "text/plain", "not found".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes());
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    static String tracks(Map<String, String> q) throws IOException {
        Matcher m = Pattern.compile("\"jamendo_id\"\\s*:\\s*\"([^\"]*)\"").matcher(Files.readString(dir.resolve("settings.json")));
        if (!m.find() || !m.group(1).equals(q.get("client_id")))
            return "{\"headers\":{\"status\":\"failed\",\"code\":5,\"error_message\":\"Your credential is not authorized.\",\"results_count\":0},\"results\":[]}";
        List<String> lines = Files.readAllLines(dir.resolve("tracks.tsv"), StandardCharsets.UTF_8);
        List<String> head = List.of(lines.get(0).split("\t"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] cells = line.split("\t");
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < head.size(); i++) row.put(head.get(i), i < cells.length ? cells[i].trim() : "");
            rows.add(row);
        }
        String tag = q.get("tags");
        if (tag != null)
            rows.removeIf(r -> Arrays.stream(r.get("tags").split(",")).noneMatch(t -> t.trim().equalsIgnoreCase(tag.trim())));
        String boost = q.get("boost");
        if (boost != null && head.contains(boost))
            rows.sort(Comparator.comparingDouble((Map<String, String> r) -> Double.parseDouble(r.get(boost))).reversed());
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 10;
        rows = rows.subList(0, Math.min(Math.max(limit, 0), rows.size()));
        StringJoiner results = new StringJoiner(",", "[", "]");
        for (Map<String, String> r : rows) {
            String id = r.get("id");
            Map<String, String> o = new LinkedHashMap<>();
            for (String k : List.of("id", "name", "duration", "artist_id", "artist_name", "album_name")) o.put(k, r.get(k));
            // Every track gets the same CC BY-SA 3.0 license URL here, whereas the real Jamendo
            // API reports each track's own license.
            o.put("license_ccurl", "http://creativecommons.org/licenses/by-sa/3.0/");
            o.put("releasedate", r.get("releasedate"));
            o.put("image", "https://api.jamendo.com/artwork.png?track=" + id);
            o.put("audio", "https://api.jamendo.com/audio/" + id + ".mp3");
            o.put("audiodownload", "https://api.jamendo.com/download/" + id + ".mp3");
            StringJoiner obj = new StringJoiner(",", "{", "}");
            o.forEach((k, v) -> obj.add(str(k) + ":" + str(v)));
            results.add(obj.toString());
        }
        return "{\"headers\":{\"status\":\"success\",\"code\":0,\"error_message\":\"\",\"results_count\":" + rows.size() + "},\"results\":" + results + "}";
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
