// Stand-in for the LunaMAS content server: answers the app's encrypted requests and serves module data from a content folder, on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * POSTs carry the form field (or multipart part) "data" = Base64(IV + AES-256-CBC(SHA-256(secret), json))
 * and the header x-lunamas-app-token; answers are plain JSON. GETs serve files of the content folder
 * (module JSON, web pages, files) and /fileproxy/name[/segment]?auth_token=hex(sha256(secret + name)).
 */
@SuppressWarnings("unchecked")
public class StandInServer {

    public static final int DEFAULT_PORT = 8089;
    /** Content files name this address; it is replaced by the address the server really listens on. */
    static final String CONTENT_BASE = "http://127.0.0.1:8089";

    static final String PING = "/sdkHandler/ping";
    static final String PREVIEW_TOKEN = "/api/v1.0/mobile/apptitan/app/PreviewTokenCrypt.json";
    static final String STAT_POINT = "/api/v1.0/mobile/components/stat/StatPoint.json";
    static final String PUSH_REGISTER = "/api/v1.0/mobile/components/pushserver/Register.json";
    static final String CHAT_MESSAGES = "/api/v1.0/mobile/appadmin/chat/GetMessages.json";
    static final String CHAT_REPLY = "/api/v1.0/mobile/appadmin/chat/Reply.json";
    static final String FORM_SUBMIT = "/api/v1.0/mobile/appadmin/form/Submit.json";
    static final String GARBAGE = "/api/v1.0/mobile/appadmin/garbage/";

    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?\\}");
    private static final Pattern SAFE_NAME = Pattern.compile("[\\w.-]+");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File contentDir;
    private final GarbageService garbage = new GarbageService(this);
    private volatile String token = "standin-token";
    private volatile String secret = "standin-secret";
    private volatile JSONObject versionCheck;
    private volatile String configFile = "config.json";
    private volatile long configChanged;
    private final Map<String, List<JSONObject>> received = new ConcurrentHashMap<String, List<JSONObject>>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
    private final AtomicInteger uploadCount = new AtomicInteger();
    private final Map<String, JSONArray> chats = new HashMap<String, JSONArray>();
    private final Set<String> devices = ConcurrentHashMap.newKeySet();

    private StandInServer(int port, File contentDir) throws IOException {
        this.contentDir = contentDir.getCanonicalFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        setVersionCheck("uptodate", null, false);
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one) serving the given content folder. */
    public static StandInServer start(int port, File contentDir) throws IOException {
        StandInServer server = new StandInServer(port, contentDir);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /** result: "uptodate", "outdated", "locked" or "disabled", as the app's VersionCheck reads it. */
    public void setVersionCheck(String result, String availableVersion, boolean forceUpdate) {
        JSONObject check = new JSONObject();
        check.put("result", result);
        if (availableVersion != null) {
            check.put("available_version", availableVersion);
            check.put("store_link", getBaseUrl() + "/web/store.html");
        }
        check.put("force_update", forceUpdate);
        versionCheck = check;
    }

    /** The file of the content folder answered as the app's config, e.g. config-drawer.json. */
    public void setConfigFile(String configFile) {
        this.configFile = configFile;
        configChanged = System.currentTimeMillis();
    }

    /** The decrypted requests posted to an endpoint, oldest first; uploaded parts are under "files" as name → file id. */
    public List<JSONObject> received(String endpoint) {
        List<JSONObject> list = received.get(endpoint);
        return list == null ? Collections.<JSONObject>emptyList() : new ArrayList<JSONObject>(list);
    }

    /** The bytes of an uploaded file, by the id given in received(...)'s "files". */
    public byte[] uploaded(String fileId) {
        return uploads.get(fileId);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File content = new File(args.length > 1 ? args[1] : "stubs/server/content");
        StandInServer server = start(port, content);
        if (args.length > 3) {
            server.setToken(args[2]);
            server.setSecret(args[3]);
        }
        server.setConfigFile(System.getProperty("config", "config.json"));
        System.out.println("Stand-in content server on " + server.getBaseUrl() + ", content " + server.contentDir);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                handlePost(exchange, path);
            } else if (path.startsWith("/fileproxy/")) {
                serveProxyFile(exchange, path.substring("/fileproxy/".length()), exchange.getRequestURI().getRawQuery());
            } else {
                serveContentFile(exchange, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, 500, fail("server error: " + e));
        } finally {
            exchange.close();
        }
    }

    private void handlePost(HttpExchange exchange, String path) throws Exception {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = type != null && type.startsWith("multipart/form-data")
                ? parseMultipart(body, type) : parseForm(body);
        if (path.startsWith("/remote/")) {
            // Plain form posts of the remote UI module's "request" actions.
            JSONObject fields = new JSONObject();
            for (Map.Entry<String, byte[]> part : parts.entrySet()) {
                fields.put(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
            }
            record(path, fields);
            sendJson(exchange, 200, new JSONObject());
            return;
        }
        if (!token.equals(exchange.getRequestHeaders().getFirst("x-lunamas-app-token"))) {
            sendJson(exchange, 403, fail("invalid app token"));
            return;
        }
        JSONObject request = decrypt(parts.remove("data"));
        if (request == null) {
            sendJson(exchange, 400, fail("data missing or not readable"));
            return;
        }
        if (!parts.isEmpty()) {
            JSONObject files = new JSONObject();
            for (Map.Entry<String, byte[]> part : parts.entrySet()) {
                String id = "upload-" + uploadCount.incrementAndGet();
                uploads.put(id, part.getValue());
                files.put(part.getKey(), id);
            }
            request.put("files", files);
        }
        record(path, request);
        JSONObject answer = answer(path, request);
        if (answer == null) {
            sendJson(exchange, 404, fail("unknown endpoint " + path));
        } else {
            sendJson(exchange, 200, answer);
        }
    }

    private JSONObject answer(String path, JSONObject request) throws Exception {
        switch (path) {
            case PING:
                return ping(request);
            case PREVIEW_TOKEN:
                return previewToken(request);
            case STAT_POINT:
            case PUSH_REGISTER:
                return new JSONObject();
            case CHAT_MESSAGES:
                return chatMessages(request);
            case CHAT_REPLY:
                return chatReply(request);
            case FORM_SUBMIT:
                return formSubmit(request);
            default:
                if (path.startsWith(GARBAGE)) {
                    return garbage.answer(path.substring(GARBAGE.length()), request, deviceOf(request));
                }
                return null;
        }
    }

    private JSONObject ping(JSONObject request) throws Exception {
        String device = deviceOf(request);
        if (device != null) {
            devices.add(device);
        }
        JSONObject answer = new JSONObject();
        Object config = readJson(configFile);
        if (config != null && configChangedSince(request)) {
            answer.put("config", config);
        }
        answer.put("version_check", versionCheck);
        return answer;
    }

    /** The config is sent only when it changed since the appheader's "lastupdate" (UTC), or without one. */
    private boolean configChangedSince(JSONObject request) {
        JSONObject header = (JSONObject) request.get("appheader");
        Object lastUpdate = header == null ? null : header.get("lastupdate");
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long changed = Math.max(configChanged, new File(contentDir, configFile).lastModified());
        return lastUpdate == null || utc.format(new Date(changed)).compareTo(lastUpdate.toString()) >= 0;
    }

    private JSONObject previewToken(JSONObject request) throws Exception {
        JSONObject data = (JSONObject) request.get("data");
        Object previewToken = data == null ? null : data.get("token");
        JSONObject preview = previewToken instanceof String && SAFE_NAME.matcher((String) previewToken).matches()
                ? (JSONObject) readJson("preview/" + previewToken + ".json") : null;
        if (preview == null) {
            return fail("Unbekannter Vorschau-Code");
        }
        JSONObject config = new JSONObject();
        config.put("apptoken", token);
        config.put("appsecret", secret);
        config.put("server", getBaseUrl());
        config.put("appname", preview.get("appname"));
        JSONObject answer = new JSONObject();
        answer.put("config", config);
        answer.put("setup", preview.get("setup"));
        return answer;
    }

    private JSONObject chatMessages(JSONObject request) throws Exception {
        JSONArray messages = chat(request.get("id"));
        if (messages == null) {
            return fail("Unbekannter Chat");
        }
        JSONObject answer = new JSONObject();
        JSONArray copy = new JSONArray();
        synchronized (chats) {
            copy.addAll(messages);
        }
        answer.put("messages", copy);
        return answer;
    }

    private JSONObject chatReply(JSONObject request) throws Exception {
        // A device is known once it has pinged; the app answers "invalid device" with a ping and a resend.
        if (!devices.contains(String.valueOf(deviceOf(request)))) {
            return fail("invalid device");
        }
        JSONArray messages = chat(request.get("id"));
        if (messages == null) {
            return fail("Unbekannter Chat");
        }
        JSONObject data = (JSONObject) request.get("data");
        Object text = data == null ? null : data.get("message");
        JSONObject files = (JSONObject) request.get("files");
        Object media = files == null ? null : files.get("media");
        if ((text == null || text.toString().trim().isEmpty()) && media == null) {
            return fail("Die Nachricht ist leer.");
        }
        JSONObject message = new JSONObject();
        message.put("text", text == null ? "" : text.toString());
        message.put("created_at", dateObject(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        message.put("is_reply_from_moderator", false);
        if (media != null) {
            JSONObject file = new JSONObject();
            file.put("src", media);
            message.put("file", file);
        }
        synchronized (chats) {
            messages.add(0, message);
        }
        return new JSONObject();
    }

    private JSONArray chat(Object id) throws Exception {
        synchronized (chats) {
            JSONArray messages = chats.get(id);
            if (messages == null && id instanceof String && SAFE_NAME.matcher((String) id).matches()) {
                messages = (JSONArray) readJson("chat/" + id + ".json");
                if (messages != null) {
                    chats.put((String) id, messages);
                }
            }
            return messages;
        }
    }

    private JSONObject formSubmit(JSONObject request) throws Exception {
        JSONObject config = (JSONObject) readJson(configFile);
        if (config == null || findForm((JSONArray) config.get("tabs"), request.get("id")) == null) {
            return fail("Unbekanntes Formular");
        }
        if (!(request.get("data") instanceof JSONObject)) {
            return fail("Das Formular ist leer.");
        }
        return new JSONObject();
    }

    private JSONObject findForm(JSONArray modules, Object id) {
        for (Object item : modules == null ? new JSONArray() : modules) {
            JSONObject module = (JSONObject) item;
            Object parameter = module.get("parameter");
            if ("form".equals(module.get("type")) && parameter instanceof JSONObject
                    && id != null && id.equals(((JSONObject) parameter).get("uuid"))) {
                return module;
            }
            JSONObject child = findForm((JSONArray) module.get("children"), id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static String deviceOf(JSONObject request) {
        JSONObject header = (JSONObject) request.get("appheader");
        Object guid = header == null ? null : header.get("device_guid");
        return guid == null ? null : guid.toString();
    }

    static JSONObject dateObject(String date) {
        JSONObject object = new JSONObject();
        object.put("date", date);
        return object;
    }

    static JSONObject fail(String message) {
        JSONObject answer = new JSONObject();
        answer.put("success", false);
        answer.put("message", message);
        return answer;
    }

    private void record(String path, JSONObject request) {
        received.computeIfAbsent(path, key -> Collections.synchronizedList(new ArrayList<JSONObject>())).add(request);
    }

    private JSONObject decrypt(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] raw = Base64.getMimeDecoder().decode(new String(data, StandardCharsets.US_ASCII));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sha256(secret), "AES"), new IvParameterSpec(raw, 0, 16));
            String json = new String(cipher.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
            return (JSONObject) new JSONParser().parse(json);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] sha256(String text) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, byte[]> parseForm(byte[] body) throws UnsupportedEncodingException {
        Map<String, byte[]> fields = new HashMap<String, byte[]>();
        for (String pair : new String(body, StandardCharsets.US_ASCII).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8").getBytes(StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static Map<String, byte[]> parseMultipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) {
            return parts;
        }
        String delimiter = "--" + boundary.group(1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int pos = text.indexOf(delimiter);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length())) {
            int headerEnd = text.indexOf("\r\n\r\n", pos);
            int next = text.indexOf("\r\n" + delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(text.substring(pos, headerEnd));
            if (name.find()) {
                parts.put(name.group(1), text.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            pos = next + 2;
        }
        return parts;
    }

    private void serveProxyFile(HttpExchange exchange, String rest, String query) throws Exception {
        String authToken = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("auth_token=")) {
                authToken = URLDecoder.decode(pair.substring("auth_token=".length()), "UTF-8");
            }
        }
        // The segment is not signed: the name is the longest leading part whose token matches.
        String name = null;
        for (int end = rest.length(); end > 0 && name == null; end = rest.lastIndexOf('/', end - 1)) {
            String candidate = rest.substring(0, end);
            if (hex(sha256(secret + candidate)).equals(authToken)) {
                name = candidate;
            }
        }
        if (name == null) {
            sendJson(exchange, 403, fail("invalid auth_token"));
            return;
        }
        byte[] upload = uploads.get(name);
        if (upload != null) {
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(upload));
            send(exchange, 200, type == null ? "application/octet-stream" : type, upload);
            return;
        }
        File file = null;
        if (name.startsWith("http://") || name.startsWith("https://")) {
            URI uri = new URI(name);
            if ("127.0.0.1".equals(uri.getHost()) && uri.getPort() == getPort()) {
                file = contentFile(uri.getPath());
            }
        } else if (SAFE_NAME.matcher(name).matches()) {
            File[] files = new File(contentDir, "files").listFiles();
            for (File candidate : files == null ? new File[0] : files) {
                String fileName = candidate.getName();
                if (fileName.equals(name) || fileName.startsWith(name + ".")) {
                    file = candidate;
                }
            }
        }
        if (file == null) {
            sendJson(exchange, 404, fail("file not found: " + name));
        } else {
            serveFile(exchange, file);
        }
    }

    private void serveContentFile(HttpExchange exchange, String path) throws IOException {
        File file = contentFile(path);
        if (file == null) {
            sendJson(exchange, 404, fail("not found: " + path));
        } else {
            serveFile(exchange, file);
        }
    }

    private File contentFile(String path) throws IOException {
        File file = new File(contentDir, path).getCanonicalFile();
        return file.isFile() && file.getPath().startsWith(contentDir.getPath() + File.separator) ? file : null;
    }

    private void serveFile(HttpExchange exchange, File file) throws IOException {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1);
        if (extension.equals("json")) {
            send(exchange, 200, "application/json; charset=UTF-8", expand(readText(file)).getBytes(StandardCharsets.UTF_8));
        } else if (extension.equals("html")) {
            send(exchange, 200, "text/html; charset=UTF-8", expand(readText(file)).getBytes(StandardCharsets.UTF_8));
        } else {
            String type = extension.equals("png") ? "image/png" : extension.equals("jpg") ? "image/jpeg"
                    : extension.equals("pdf") ? "application/pdf" : extension.equals("wav") ? "audio/wav"
                    : "application/octet-stream";
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        }
    }

    /** A content file as parsed JSON (null if it does not exist), with {today±N} and the address filled in. */
    Object readJson(String relativePath) throws Exception {
        File file = new File(contentDir, relativePath);
        return file.isFile() ? readJsonText(expand(readText(file))) : null;
    }

    private static Object readJsonText(String text) throws Exception {
        return new JSONParser().parse(text);
    }

    private String expand(String text) {
        Matcher matcher = TODAY.matcher(text);
        StringBuffer expanded = new StringBuffer();
        while (matcher.find()) {
            long days = matcher.group(1) == null ? 0 : Long.parseLong(matcher.group(1).replace("+", ""));
            matcher.appendReplacement(expanded, LocalDate.now().plusDays(days).toString());
        }
        matcher.appendTail(expanded);
        return expanded.toString().replace(CONTENT_BASE, getBaseUrl());
    }

    private static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** JSON with every non-ASCII character escaped. */
    private static byte[] asciiJson(String json) {
        StringBuilder out = new StringBuilder(json.length());
        for (char c : json.toCharArray()) {
            out.append(c < 0x80 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject json) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", asciiJson(json.toJSONString()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
