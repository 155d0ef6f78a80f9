/*
 * Answers every request in one handler: paths under files/ and videos/ get stored uploads or fixed
 * media, the version path gets the update bean, and any other path has its query, form or
 * multipart fields parsed and is looked up in the route table; all but the open paths need an
 * Authorization token found in tokens. Routes run one at a time under the server's lock, reading
 * and changing shared in-memory lists whose ids all come from the one counter seq. A route's
 * return value, a Fail's code and message, 400 for a bad number or 500 for any other runtime error
 * goes into the envelope, which is sent with HTTP status 200. Uploads are written to a random
 * folder in a temporary directory and named by URLs under files/ on this server, which serveFile
 * later reads back, with byte ranges.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which cannot be had: a small working replacement on the JDK's
 * HTTP server, with every path the app calls over in-memory data.
 * Envelope: {code: "200" on success, message, result (never null on success)}; "401" for a missing
 * or unknown token, "S00526" when the free quota of documents is used up. Sign-in and billing are
 * plain stand-ins: codes go to the log ({@link #codes}), nothing is ever paid, and no request makes
 * a user VIP (only test code, by setting {@link User#endTime}).
 */
public class StubServer {

    /** A failed call: its code and message go into the envelope. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this("400", message);
        }
    }

    interface Api {
        Object call(Req r) throws IOException;
    }

    /** One API call: its form fields, the token's user (null on the open paths) and its file parts. */
    static class Req {
        final Map<String, String> p;
        final User u;
        final List<Part> files;

        Req(Map<String, String> p, User u, List<Part> files) {
            this.p = p;
            this.u = u;
            this.files = files;
        }

        boolean has(String k) {
            return p.containsKey(k);
        }

        String s(String k) {
            return p.getOrDefault(k, "");
        }

        int i(String k) {
            String v = s(k).trim();
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        }

        /** The field trimmed; a missing or blank one fails with the given message. */
        String need(String k, String message) {
            String v = s(k).trim();
            if (v.isEmpty()) throw new Fail(message);
            return v;
        }

        double d(String k) {
            String v = s(k).trim();
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        }
    }

    static class Part {
        String name, fileName;
        byte[] data;
    }

    /** An account. Test code may set {@link #endTime} to a future "yyyy-MM-dd HH:mm:ss" to make the user VIP. */
    public static class User {
        public final int id;
        public final String account;
        public String nickName, userImg = "", endTime = "", addTime = now();
        int defaultLabel;
        public final Map<String, String> suspension = new HashMap<>();

        User(int id, String account) {
            this.id = id;
            this.account = account;
            int at = account.indexOf('@');
            nickName = at > 0 ? account.substring(0, at) : "用户" + account.substring(Math.max(0, account.length() - 4));
        }

        public boolean isVip() {
            return endTime != null && endTime.compareTo(now()) > 0;
        }
    }

    /** A document (type 1) or folder (type 2). */
    static class Item {
        int id, userId, type, supId, isDefault;
        boolean recycled;
        String title = "", richText = "", remarks = "", labels = "", sources = "", addTime = now(), oldFolder;
    }

    static class Label {
        int id, userId;
        String labelName, addTime = now();
    }

    static class SourceType {
        int id, userId;
        String typeName, addTime = now();
    }

    /** A material (kind 0), or a recording (kind 4) or work (kind 5) of a document. */
    static class Source {
        int id, userId, kind, sourceType, times, taiId;
        double sourceSize;
        String sourceName, sourceUrl, typeId, keyword, addTime;
    }

    static class Script {
        int id, userId, taiId, status;
        String name, jingBie, remarks, addTime = now();
    }

    static class Share {
        int id, folderId, ownerId, memberId;
        String addTime = now();
    }

    static class Feedback {
        int id, userId, replyType;
        String userName, content, imgs = "", addTime = now();
    }

    static class Order {
        int id, userId, monthNum, payWay, status;
        double payMoney;
        String transactionId, addTime = now(), payTime = "";
    }

    /** The newest app version this server offers; the app updates when verCode is above its own. */
    public static class Version {
        public int verCode = 1;
        public String verName = "1.0";
        public boolean forceUpdate;
        public String updateDescribe = "";
    }

    // ---- state: public where tests read or set it ----
    public final Map<String, User> users = new LinkedHashMap<>();
    /** The last code issued per account (sendMessage / sendEMail); also written to the log. */
    public final Map<String, String> codes = new HashMap<>();
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    public final Version version = new Version();
    public int freeQuota = 3;
    public int isShow = 1;
    public BigDecimal vipPriceMonth = new BigDecimal("30.00");
    public int vipDiscount = 80;
    public final List<String> allergic = new ArrayList<>(Arrays.asList("最好", "第一", "国家级", "绝对"));
    /** queryText documents, keyed "type_language" (type 1 agreement, 2 privacy; language 1 English, 2 Chinese). */
    public final Map<String, String> texts = new HashMap<>();

    final Map<String, User> tokens = new HashMap<>();
    final List<Item> items = new ArrayList<>(); // in the users' display order
    final List<Label> labels = new ArrayList<>();
    final List<SourceType> types = new ArrayList<>();
    final List<Source> sources = new ArrayList<>();
    final List<Script> scripts = new ArrayList<>();
    final List<Share> shares = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    int seq;

    private final Map<String, Api> routes = new HashMap<>();
    private final Set<String> open = Set.of("user/login", "user/isExistUser", "user/sendEMail", "user/sendMessage",
            "app/system/queryText");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Path dir;
    private HttpServer http;
    private ExecutorService pool;
    private byte[] snapshot;

    StubServer() throws IOException {
        dir = Files.createTempDirectory("stubserver");
        texts.put("1_2", "<h3>用户协议</h3><p>这是测试服务器上的用户协议。</p>");
        texts.put("2_2", "<h3>隐私政策</h3><p>这是测试服务器上的隐私政策。</p>");
        texts.put("1_1", "<h3>User agreement</h3><p>The user agreement of the test server.</p>");
        texts.put("2_1", "<h3>Privacy policy</h3><p>The privacy policy of the test server.</p>");
        routes();
    }

    /** Starts on the loopback address; port 0 picks a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        s.log("listening at " + s.baseUrl());
        return s;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8880);
        Thread.currentThread().join();
    }

    /** The API base URL, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    void log(String line) {
        log.add(line);
        System.out.println("[stubserver] " + line);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String query = ex.getRequestURI().getRawQuery();
            if (path.startsWith("files/") || path.startsWith("videos/")) {
                // Any path under files/ or videos/ that carries the OSS video/snapshot parameter
                // gets this one grey image, whether or not a file is stored there, where OSS would
                // cut the frame from the stored video.
                if (query != null && query.contains("x-oss-process=video/snapshot")) {
                    send(ex, 200, "image/jpeg", snapshot());
                } else if (path.startsWith("videos/")) {
                    send(ex, 200, "audio/wav", silence()); // the tutorial videos: a second of sound stands in
                } else {
                    serveFile(ex, path.substring(6));
                }
                return;
            }
            if (path.equals("version/newVersion.php")) {
                send(ex, 200, "application/json", gson.toJson(envelope("200", "成功", versionBean()))
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = new HashMap<>();
            form(query, p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            List<Part> files = new ArrayList<>();
            if (type.startsWith("multipart/")) {
                for (Part part : multipart(body, type)) {
                    if (part.fileName != null) files.add(part);
                    else p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            Map<String, Object> answer;
            Api api = routes.get(path);
            if (api == null) {
                answer = envelope("404", "接口不存在: " + path, null);
            } else {
                try {
                    synchronized (this) {
                        User u = null;
                        if (!open.contains(path)) {
                            String auth = ex.getRequestHeaders().getFirst("Authorization");
                            u = auth == null ? null : tokens.get(URLDecoder.decode(auth, StandardCharsets.UTF_8));
                            if (u == null) throw new Fail("401", "登录已失效，请重新登录");
                        }
                        answer = envelope("200", "成功", api.call(new Req(p, u, files)));
                    }
                } catch (Fail f) {
                    answer = envelope(f.code, f.getMessage(), null);
                } catch (NumberFormatException e) {
                    answer = envelope("400", "参数错误", null);
                } catch (RuntimeException e) {
                    log("error in " + path + ": " + e);
                    answer = envelope("500", "服务器错误", null);
                }
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            log("error: " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static Map<String, Object> envelope(String code, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", message);
        m.put("data", result);
        return m;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static List<Part> multipart(byte[] body, String type) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        List<Part> parts = new ArrayList<>();
        if (!bm.find()) return parts;
        byte[] delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // the first delimiter has no leading CRLF: search from a virtual CRLF before the body
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (pos >= 0) {
            int start = pos + delim.length - 2;
            if (start + 2 > body.length || body[start] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            part.name = n.find() ? n.group(1) : "";
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            part.fileName = f.find() ? f.group(1) : null;
            part.data = Arrays.copyOfRange(body, headEnd + 4, next);
            parts.add(part);
            pos = next + 2;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Serves a stored file, with a single byte range when asked. */
    private void serveFile(HttpExchange ex, String rel) throws IOException {
        Path f = dir.resolve(rel).normalize();
        if (!f.startsWith(dir) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long len = Files.size(f), from = 0, to = len - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        String type = URLConnection.guessContentTypeFromName(f.getFileName().toString());
        if (type == null) {
            String name = f.getFileName().toString();
            type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".mp3") ? "audio/mpeg"
                    : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] ab = range.substring(6).split(",")[0].trim().split("-", 2);
            if (ab[0].isEmpty()) {
                from = Math.max(0, len - Long.parseLong(ab[1]));
            } else {
                from = Long.parseLong(ab[0]);
                if (ab.length > 1 && !ab[1].isEmpty()) to = Math.min(to, Long.parseLong(ab[1]));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        long count = to - from + 1;
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || count == 0 ? -1 : count);
        if (head) return;
        try (InputStream in = Files.newInputStream(f); OutputStream out = ex.getResponseBody()) {
            in.skipNBytes(from);
            byte[] buf = new byte[65536];
            while (count > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, count));
                if (n < 0) break;
                out.write(buf, 0, n);
                count -= n;
            }
        }
    }

    /** The placeholder for a video's first frame: a plain grey JPEG. */
    private synchronized byte[] snapshot() throws IOException {
        if (snapshot == null) {
            BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(Color.GRAY);
            g.fillRect(0, 0, 320, 180);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            snapshot = out.toByteArray();
        }
        return snapshot;
    }

    /** One second of silence as an 8 kHz, 8-bit mono WAV file, which a media player plays. */
    static byte[] silence() {
        byte[] wav = new byte[44 + 8000];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(wav.length - 8).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(8000);
        Arrays.fill(wav, 44, wav.length, (byte) 128);
        return wav;
    }

    /** Stores an uploaded file and answers its public URL. */
    private Map<String, Object> store(Part part) throws IOException {
        String name = part.fileName.replaceAll("[^A-Za-z0-9._-]", "_").replaceAll("^\\.+", "_");
        if (name.isEmpty()) name = "file";
        String key = UUID.randomUUID().toString().replace("-", "");
        Path f = dir.resolve(key).resolve(name);
        Files.createDirectories(f.getParent());
        Files.write(f, part.data);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ossPath", baseUrl() + "files/" + key + "/" + name);
        m.put("fileName", part.fileName);
        m.put("size", (long) part.data.length);
        return m;
    }

    private Map<String, Object> versionBean() throws IOException {
        String name = "aitici-" + version.verName.replaceAll("[^A-Za-z0-9._-]", "_") + ".apk";
        Path apk = dir.resolve("apk").resolve(name);
        if (!Files.exists(apk)) {
            // a plain archive in the APK's place: the stand-in has no real build to hand out
            Files.createDirectories(apk.getParent());
            try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(apk))) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((version.verCode + " " + version.verName).getBytes(StandardCharsets.UTF_8));
                // stored bytes to an APK's usual size (3 MB), so that a download shows its progress
                zip.setLevel(0);
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.write(new byte[3 << 20]);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ver_code", version.verCode);
        m.put("ver_name", version.verName);
        m.put("forceUpdate", version.forceUpdate);
        m.put("updateDescribe", version.updateDescribe);
        m.put("versionName", version.verName);
        m.put("fileDownLoadUrl", baseUrl() + "files/apk/" + name);
        m.put("webDownLoadUrl", "");
        return m;
    }

    // ---- helpers over the data ----

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv == null) return out;
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    /** The plain text of the editor's HTML: tags dropped, line breaks kept, entities decoded. */
    static String text(String html) {
        if (html == null) return "";
        String s = html.replaceAll("(?i)<br\\s*/?>|</p>|</div>|</li>|</h[1-6]>", "\n").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'");
        Matcher m = Pattern.compile("&#(x?)([0-9a-fA-F]+);").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            int cp = Integer.parseInt(m.group(2), m.group(1).isEmpty() ? 10 : 16);
            m.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(cp))));
        }
        m.appendTail(sb);
        return sb.toString().replace("&amp;", "&").trim();
    }

    Item item(int id) {
        for (Item t : items) if (t.id == id) return t;
        return null;
    }

    User user(int id) {
        for (User u : users.values()) if (u.id == id) return u;
        return null;
    }

    boolean sharedWith(Item folder, User u) {
        for (Share s : shares) if (s.folderId == folder.id && s.memberId == u.id) return true;
        return false;
    }

    /** Own items, folders shared with u, and the documents in folders u owns or shares in. */
    boolean canSee(User u, Item t) {
        if (t == null) return false;
        if (t.userId == u.id) return true;
        if (t.type == 2) return sharedWith(t, u);
        Item f = t.supId == 0 ? null : item(t.supId);
        return f != null && (f.userId == u.id || sharedWith(f, u));
    }

    Item visible(User u, int id, int type) {
        Item t = item(id);
        if (!canSee(u, t) || t.type != type) throw new Fail(type == 2 ? "文件夹不存在" : "台本不存在");
        return t;
    }

    Item folderFor(User u, int supId) {
        return supId == 0 ? null : visible(u, supId, 2);
    }

    List<Item> list(User u, Predicate<Item> filter) {
        return items.stream().filter(t -> canSee(u, t) && filter.test(t)).collect(Collectors.toList());
    }

    List<Item> docs(User u, Req r) {
        return list(u, t -> !t.recycled && t.type == 1 && shown(r, t));
    }

    /** Whether the list the caller shows (its labelId and supId filters, when sent) holds t. */
    static boolean shown(Req r, Item t) {
        int label = r.i("labelId"), folder = r.i("supId");
        return (label == 0 || ids(t.labels).contains("" + label)) && (folder == 0 || t.supId == folder);
    }

    Map<String, Object> bean(Item t, User v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("title", t.title);
        m.put("richText", t.richText);
        m.put("contentText", text(t.richText));
        m.put("taiBenType", t.type);
        m.put("supId", t.supId);
        m.put("addTime", t.addTime);
        m.put("labelStr", t.labels);
        List<String> names = new ArrayList<>();
        for (String id : ids(t.labels)) {
            for (Label l : labels) if (("" + l.id).equals(id)) names.add(l.labelName);
        }
        m.put("labelNameStr", String.join(",", names));
        m.put("remarks", t.remarks);
        m.put("isDefault", t.userId == v.id ? t.isDefault : 0);
        Item f = t.supId == 0 ? null : item(t.supId);
        String folder = f != null ? f.title : t.oldFolder;
        if (folder != null) {
            m.put("foldName", folder);
            m.put("taibenFoldName", folder);
        }
        if (t.type == 2) {
            m.put("taibenNum", items.stream().filter(d -> d.type == 1 && !d.recycled && d.supId == t.id).count());
            long n = shares.stream().filter(s -> s.folderId == t.id).count();
            User owner = user(t.userId);
            if (t.userId != v.id && owner != null) {
                m.put("isShare", 1);
                m.put("shareName", owner.nickName);
                m.put("shareTel", owner.account);
                m.put("shareUserName", owner.nickName);
            } else if (n > 0) {
                m.put("isShareOther", 1);
                m.put("shareNums", n);
            }
        }
        List<Object> media = new ArrayList<>();
        for (String id : ids(t.sources)) {
            for (Source s : sources) if (("" + s.id).equals(id)) media.add(media(s));
        }
        m.put("sources", media);
        m.put("script", scripts.stream().filter(s -> s.taiId == t.id).collect(Collectors.toList()));
        return m;
    }

    List<Object> beans(List<Item> list, User v) {
        return list.stream().map(t -> bean(t, v)).collect(Collectors.toList());
    }

    Map<String, Object> media(Source s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("userId", s.userId);
        m.put("sourceName", s.sourceName);
        m.put("sourceUrl", s.sourceUrl);
        m.put("sourceSize", s.sourceSize);
        m.put("sourceType", s.sourceType);
        m.put("times", s.times);
        m.put("typeId", s.typeId);
        m.put("typeIdStr", s.typeId);
        m.put("typeName", types.stream().filter(ty -> ids(s.typeId).contains("" + ty.id))
                .map(ty -> ty.typeName).collect(Collectors.joining(",")));
        if (s.keyword != null) m.put("keyword", s.keyword);
        m.put("keywords", ids(s.keyword));
        if (s.sourceType == 1) m.put("videoImg", s.sourceUrl);
        m.put("addTime", s.addTime);
        m.put("taiId", s.taiId);
        Item t = s.taiId == 0 ? null : item(s.taiId);
        if (t != null) {
            m.put("taibenName", t.title);
            Item f = t.supId == 0 ? null : item(t.supId);
            m.put("taibenFoldName", f != null ? f.title : t.oldFolder != null ? t.oldFolder : "");
        }
        return m;
    }

    Map<String, Object> labelBean(Label l, User u, int supId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", l == null ? 0 : l.id);
        m.put("labelName", l == null ? "全部" : l.labelName);
        m.put("num", list(u, t -> t.type == 1 && !t.recycled && (supId == 0 || t.supId == supId)
                && (l == null || ids(t.labels).contains("" + l.id))).size());
        m.put("addTime", l == null ? u.addTime : l.addTime);
        return m;
    }

    Map<String, Object> typeBean(SourceType ty, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", ty == null ? 0 : ty.id);
        m.put("userId", u.id);
        m.put("typeName", ty == null ? "全部" : ty.typeName);
        m.put("num", sources.stream().filter(s -> s.userId == u.id && s.kind == 0
                && (ty == null || ids(s.typeId).contains("" + ty.id))).count());
        m.put("addTime", ty == null ? u.addTime : ty.addTime);
        m.put("value", ty == null ? 0 : ty.id);
        return m;
    }

    Label label(User u, int id) {
        for (Label l : labels) if (l.id == id && l.userId == u.id) return l;
        throw new Fail("标签不存在");
    }

    SourceType type(User u, int id) {
        for (SourceType t : types) if (t.id == id && t.userId == u.id) return t;
        throw new Fail("分类不存在");
    }

    Source source(User u, int id) {
        for (Source s : sources) if (s.id == id && s.userId == u.id) return s;
        throw new Fail("素材不存在");
    }

    Script script(User u, int id) {
        for (Script s : scripts) if (s.id == id && canSee(u, item(s.taiId))) return s;
        throw new Fail("任务不存在");
    }

    static Map<String, Object> page(List<?> all, Req r, int defSize) {
        int size = r.i("pageSize") > 0 ? r.i("pageSize") : defSize, current = Math.max(1, r.i("currentPage"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("current", current);
        m.put("pages", (all.size() + size - 1) / size);
        m.put("records", all.subList(Math.min(all.size(), (current - 1) * size), Math.min(all.size(), current * size)));
        m.put("total", all.size());
        return m;
    }

    Map<String, Object> loginEntity(User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("userName", u.account);
        m.put("nickName", u.nickName);
        m.put("userImg", u.userImg);
        m.put("tel", u.account.contains("@") ? "" : u.account);
        m.put("userUid", String.valueOf(100000 + u.id));
        m.put("token", token);
        m.put("status", 1);
        m.put("isVip", u.isVip() ? 1 : 0);
        m.put("endTime", u.endTime);
        m.put("addTime", u.addTime);
        m.put("account", u.account);
        return m;
    }

    String token(User u) {
        for (Map.Entry<String, User> e : tokens.entrySet()) if (e.getValue() == u) return e.getKey();
        return "";
    }

    void quota(User u) {
        long own = items.stream().filter(t -> t.userId == u.id && t.type == 1 && !t.recycled).count();
        if (!u.isVip() && own >= freeQuota) {
            throw new Fail("S00526", "免费用户最多创建" + freeQuota + "个台本，开通VIP可创建更多");
        }
    }

    Item copy(Item from, User u) {
        Item t = new Item();
        t.id = ++seq;
        t.userId = u.id;
        t.type = from.type;
        t.supId = from.supId;
        t.title = from.title;
        t.richText = from.richText;
        t.remarks = from.remarks;
        t.labels = from.labels;
        t.sources = from.sources;
        items.add(0, t);
        return t;
    }

    /** Issues a code for the account and writes it to the log, sent "by SMS" or "by e-mail". */
    private boolean issueCode(String account, String by) {
        if (account.trim().isEmpty()) throw new Fail("请输入账号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(account, code);
        log("code for " + account + " by " + by + ": " + code);
        return true;
    }

    // ---- the paths ----

    private void on(String path, Api api) {
        routes.put(path, api);
    }

    private void routes() {
        // accounts and sign-in
        on("user/sendMessage", r -> issueCode(r.s("tel"), "SMS"));
        on("user/sendEMail", r -> {
            if (!r.s("tel").contains("@")) throw new Fail("邮箱格式不正确");
            return issueCode(r.s("tel"), "e-mail");
        });
        on("user/isExistUser", r -> users.containsKey(r.s("account")) ? 1 : 0);
        on("user/login", r -> {
            String account = r.s("account"), code = r.s("code");
            User u = users.get(account);
            if (code.isEmpty() || !code.equals(codes.get(account))) throw new Fail("验证码错误");
            codes.remove(account);
            if (u == null) users.put(account, u = new User(++seq, account));
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u);
            return loginEntity(u, token);
        });
        on("user/autoLogin", r -> loginEntity(r.u, token(r.u)));
        on("user/getUserInfo", r -> loginEntity(r.u, token(r.u)));
        on("user/updateUserInfo", r -> {
            String value = r.need("value", "内容不能为空");
            if (r.s("type").equals("1")) r.u.userImg = value;
            else if (r.s("type").equals("2")) r.u.nickName = value;
            else throw new Fail("参数错误");
            return true;
        });
        on("user/getUserSuspension", r -> r.u.suspension.getOrDefault(r.s("platform"), ""));
        on("user/setUserSuspension", r -> {
            r.u.suspension.put(r.s("platform"), r.s("suspension"));
            return true;
        });
        on("user/isShow", r -> isShow);

        // documents and folders
        on("taiben/getTaiBenList", r -> {
            int type = r.has("taibenType") ? r.i("taibenType") : 1, label = r.i("labelId");
            boolean bin = r.i("isRecycle") == 1;
            String key = r.s("keyWord");
            return beans(list(r.u, t -> t.type == type && t.recycled == bin
                    && (label == 0 || ids(t.labels).contains("" + label))
                    && (key.isEmpty() || t.title.contains(key) || text(t.richText).contains(key))), r.u);
        });
        on("taiben/getTaibenListByFolder", r -> {
            Item f = visible(r.u, r.i("supId"), 2);
            String key = r.s("keyWord");
            return beans(docs(r.u, r).stream().filter(t -> t.supId == f.id
                    && (key.isEmpty() || t.title.contains(key) || text(t.richText).contains(key)))
                    .collect(Collectors.toList()), r.u);
        });
        on("taiben/getTaibenDetail", r -> {
            Item t = item(r.i("taibenId"));
            if (canSee(r.u, t)) return bean(t, r.u);
            Map<String, Object> empty = new LinkedHashMap<>();
            for (String k : new String[]{"title", "richText", "contentText"}) empty.put(k, "");
            empty.put("sources", List.of());
            empty.put("script", List.of());
            return empty;
        });
        on("taiben/addTaiben", r -> {
            Item t = new Item();
            t.type = r.i("taibenType") == 2 ? 2 : 1;
            t.title = r.s("title");
            if (t.type == 1) {
                quota(r.u);
                t.supId = folderFor(r.u, r.i("supId")) == null ? 0 : r.i("supId");
                t.richText = r.s("richText");
                t.remarks = r.s("remarks");
                t.labels = r.s("labelStr");
                t.sources = r.s("sourceIds");
            } else if (t.title.trim().isEmpty()) {
                throw new Fail("请输入文件夹名称");
            }
            t.id = ++seq;
            t.userId = r.u.id;
            items.add(0, t);
            return bean(t, r.u);
        });
        on("taiben/copyTaiben", r -> {
            Item from = visible(r.u, r.i("taibenId"), 1);
            quota(r.u);
            return bean(copy(from, r.u), r.u);
        });
        on("taiben/updateTaiben", r -> {
            Item t = visible(r.u, r.i("taibenId"), 1);
            if (r.has("supId")) t.supId = folderFor(r.u, r.i("supId")) == null ? 0 : r.i("supId");
            if (r.has("title")) t.title = r.s("title");
            if (r.has("richText")) t.richText = r.s("richText");
            if (r.has("remarks")) t.remarks = r.s("remarks");
            if (r.has("labelStr")) t.labels = r.s("labelStr");
            t.sources = r.s("sourceIds");
            return bean(t, r.u);
        });
        on("taiben/updateTaibenTitle", r -> {
            Item t = item(r.i("taibenId"));
            if (!canSee(r.u, t)) throw new Fail("台本不存在");
            t.title = r.need("title", "名称不能为空");
            if (t.type == 2 && r.has("isDefault")) {
                if (t.userId != r.u.id) throw new Fail("只能设置自己的文件夹");
                if (r.i("isDefault") == 1) items.stream().filter(f -> f.userId == r.u.id).forEach(f -> f.isDefault = 0);
                t.isDefault = r.i("isDefault") == 1 ? 1 : 0;
            }
            return bean(t, r.u);
        });
        on("taiben/moveTeibenFolder", r -> {
            Item t = visible(r.u, r.i("taibenId"), 1);
            t.supId = folderFor(r.u, r.i("supId")) == null ? 0 : r.i("supId");
            return bean(t, r.u);
        });
        on("taiben/moveTaiben", r -> {
            List<Item> list = list(r.u, t -> !t.recycled && (!r.has("taibenType") || t.type == r.i("taibenType")) && shown(r, t));
            int a = r.i("indexNum"), b = a - (r.i("moveType") == -1 ? -1 : 1);
            if (a < 0 || b < 0 || a >= list.size() || b >= list.size()) throw new Fail("无法移动");
            Collections.swap(items, items.indexOf(list.get(a)), items.indexOf(list.get(b)));
            return beans(list(r.u, t -> list.contains(t)), r.u);
        });
        on("taiben/setTopping", r -> place(r, 0));
        on("taiben/setBottom", r -> place(r, -1));
        on("taiben/floatTaibenList", r -> {
            Item t = item(r.i("taibenId"));
            int folder = canSee(r.u, t) ? t.supId : 0;
            return beans(list(r.u, d -> d.type == 1 && !d.recycled && (folder == 0 || d.supId == folder)), r.u);
        });
        on("taiben/deleteTaiben", r -> {
            Item t = item(r.i("taibenId"));
            if (!canSee(r.u, t) || t.recycled) throw new Fail("台本不存在");
            if (t.type == 1) {
                t.recycled = true;
                return true;
            }
            if (t.userId != r.u.id) throw new Fail("只能删除自己的文件夹");
            for (Item d : items) {
                if (d.supId == t.id) {
                    d.recycled = true;
                    d.oldFolder = t.title;
                    d.supId = 0;
                }
            }
            items.remove(t);
            shares.removeIf(s -> s.folderId == t.id);
            return true;
        });
        on("taiben/recoveryRecycle", r -> {
            Item t = item(r.i("id"));
            if (!canSee(r.u, t) || !t.recycled) throw new Fail("回收站中没有该台本");
            t.recycled = false;
            t.oldFolder = null;
            return true;
        });
        on("taiben/clearRecycle", r -> {
            List<String> ids = ids(r.s("taiIds"));
            List<Item> gone = list(r.u, t -> t.recycled && ids.contains("" + t.id));
            if (gone.isEmpty()) throw new Fail("回收站中没有该台本");
            items.removeAll(gone);
            scripts.removeIf(s -> item(s.taiId) == null);
            return true;
        });

        // labels
        on("taiben/getAllTaibenLabel", r -> {
            List<Object> out = new ArrayList<>();
            out.add(labelBean(null, r.u, r.i("supId")));
            for (Label l : labels) if (l.userId == r.u.id) out.add(labelBean(l, r.u, r.i("supId")));
            return out;
        });
        on("taiben/addTaibenLabel", r -> {
            String name = r.need("labelName", "标签名不能为空");
            if (labels.stream().anyMatch(l -> l.userId == r.u.id && l.labelName.equals(name))) throw new Fail("标签已存在");
            Label l = new Label();
            l.id = ++seq;
            l.userId = r.u.id;
            l.labelName = name;
            labels.add(l);
            return labelBean(l, r.u, 0);
        });
        on("taiben/updateTaibenLabel", r -> {
            Label l = label(r.u, r.i("id"));
            l.labelName = r.need("labelName", "标签名不能为空");
            return labelBean(l, r.u, 0);
        });
        on("taiben/deleteTaibenLabel", r -> {
            Label l = label(r.u, r.i("id"));
            labels.remove(l);
            for (Item t : items) {
                List<String> ids = ids(t.labels);
                if (ids.remove("" + l.id)) t.labels = String.join(",", ids);
            }
            if (r.u.defaultLabel == l.id) r.u.defaultLabel = 0;
            return true;
        });
        on("taiben/setTaiebenLabel", r -> {
            Label l = label(r.u, r.i("labelId"));
            List<String> chosen = ids(r.s("taibenIds"));
            for (Item t : list(r.u, t -> t.type == 1)) {
                List<String> ids = ids(t.labels);
                ids.remove("" + l.id);
                if (chosen.contains("" + t.id)) ids.add("" + l.id);
                t.labels = String.join(",", ids);
            }
            return true;
        });
        on("taiben/setDefaultLabel", r -> {
            Label l = r.i("labelId") == 0 ? null : label(r.u, r.i("labelId"));
            r.u.defaultLabel = l == null ? 0 : l.id;
            return labelBean(l, r.u, 0);
        });

        // sharing
        on("taiben/addShareUser", r -> {
            Item f = item(r.i("taiId"));
            if (f == null || f.type != 2 || f.userId != r.u.id) throw new Fail("文件夹不存在");
            User member = users.get(r.s("tel"));
            if (member == null) throw new Fail("该用户不存在");
            if (member == r.u) throw new Fail("不能分享给自己");
            if (sharedWith(f, member)) throw new Fail("已分享给该用户");
            Share s = new Share();
            s.id = ++seq;
            s.folderId = f.id;
            s.ownerId = r.u.id;
            s.memberId = member.id;
            shares.add(s);
            return true;
        });
        on("taiben/getShareUser", r -> {
            Item f = visible(r.u, r.i("taiId"), 2);
            List<Object> out = new ArrayList<>();
            User owner = user(f.userId);
            for (Share s : shares) {
                if (s.folderId != f.id) continue;
                User m = user(s.memberId);
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", s.id);
                b.put("userId", owner.id);
                b.put("userName", owner.nickName);
                b.put("shareUserId", m.id);
                b.put("shareUserName", m.account);
                b.put("nickName", m.nickName);
                b.put("taiId", f.id);
                b.put("shareUserImg", m.userImg);
                b.put("addTime", s.addTime);
                b.put("title", f.title);
                out.add(b);
            }
            return out;
        });
        on("taiben/deleteShareUser", r -> {
            if (!shares.removeIf(s -> s.id == r.i("id") && (s.ownerId == r.u.id || s.memberId == r.u.id))) {
                throw new Fail("分享记录不存在");
            }
            return true;
        });
        on("taiben/getFromShareUserName", r -> {
            User owner = user(visible(r.u, r.i("taiId"), 2).userId);
            return Map.of("nickName", owner.nickName, "tel", owner.account);
        });

        // camera tasks of a document
        on("taiben/addUserScript", r -> {
            Script s = new Script();
            s.taiId = visible(r.u, r.i("taiId"), 1).id;
            s.name = r.need("name", "名称不能为空");
            s.id = ++seq;
            s.userId = r.u.id;
            s.jingBie = r.s("jingBie");
            s.remarks = r.s("remarks");
            scripts.add(s);
            return s;
        });
        on("taiben/updateUserScript", r -> {
            Script s = script(r.u, r.i("id"));
            if (r.has("name")) s.name = r.s("name");
            if (r.has("jingBie")) s.jingBie = r.s("jingBie");
            s.remarks = r.s("remarks");
            return s;
        });
        on("taiben/deleteUserScript", r -> scripts.remove(script(r.u, r.i("id"))));
        on("taiben/updateScriptStatus", r -> {
            Script s = script(r.u, r.i("id"));
            s.status = r.i("status");
            return s;
        });

        // recordings and works of a document
        on("taiben/saveTaibenShotUrl", r -> {
            Source s = new Source();
            s.kind = r.i("type");
            if (s.kind != 4 && s.kind != 5) throw new Fail("参数错误");
            s.taiId = r.i("id") == 0 ? 0 : visible(r.u, r.i("id"), 1).id;
            s.sourceUrl = r.has("shotUrl") ? r.s("shotUrl") : r.s("content");
            if (s.sourceUrl.isEmpty()) throw new Fail("文件地址不能为空");
            s.sourceName = r.has("sourceName") ? r.s("sourceName") : s.sourceUrl.substring(s.sourceUrl.lastIndexOf('/') + 1);
            s.sourceSize = r.has("sourceSize") ? r.d("sourceSize")
                    : BigDecimal.valueOf(r.d("length") / 1048576).setScale(2, RoundingMode.HALF_UP).doubleValue();
            s.times = r.has("times") ? r.i("times") : r.i("duration") / 1000;
            s.sourceType = 1;
            return media(add(s, r.u));
        });
        on("taiben/getTaibenShotList", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = sources.size() - 1; i >= 0; i--) {
                Source s = sources.get(i);
                if (s.userId == r.u.id && s.kind == r.i("type") && (r.i("taiId") == 0 || s.taiId == r.i("taiId"))) {
                    out.add(media(s));
                }
            }
            return out;
        });
        on("taiben/updateShotName", r -> {
            Source s = source(r.u, r.i("id"));
            s.sourceName = r.need("name", "名称不能为空");
            return media(s);
        });

        // materials and their types
        on("source/getSourceList", r -> {
            List<Object> all = new ArrayList<>();
            for (int i = sources.size() - 1; i >= 0; i--) {
                Source s = sources.get(i);
                if (s.userId == r.u.id && s.kind == 0 && (r.i("sourceType") == 0 || s.sourceType == r.i("sourceType"))
                        && (r.i("typeId") == 0 || ids(s.typeId).contains("" + r.i("typeId")))) {
                    all.add(media(s));
                }
            }
            return page(all, r, 10);
        });
        on("source/addSource", r -> {
            Source[] list = gson.fromJson(r.s("jsonStr"), Source[].class);
            if (list == null || list.length == 0) throw new Fail("没有可添加的素材");
            List<Object> out = new ArrayList<>();
            for (Source s : list) {
                if (s.sourceUrl == null || s.sourceUrl.isEmpty()) throw new Fail("文件地址不能为空");
                s.kind = 0;
                s.taiId = 0;
                out.add(media(add(s, r.u)));
            }
            return out;
        });
        on("source/updateSource", r -> {
            Source s = source(r.u, r.i("id"));
            if (r.has("sourceName")) s.sourceName = r.s("sourceName");
            if (r.has("typeId")) s.typeId = r.s("typeId");
            return media(s);
        });
        on("source/deleteSource", r -> {
            List<String> ids = ids(r.s("ids"));
            if (!sources.removeIf(s -> s.userId == r.u.id && ids.contains("" + s.id))) throw new Fail("素材不存在");
            return true;
        });
        on("source/getSourceTypes", r -> {
            Source s = source(r.u, r.i("sourceId"));
            return types.stream().filter(ty -> ids(s.typeId).contains("" + ty.id)).map(ty -> typeBean(ty, r.u))
                    .collect(Collectors.toList());
        });
        on("source/getAllSourceType", r -> {
            List<Object> out = new ArrayList<>();
            out.add(typeBean(null, r.u));
            for (SourceType ty : types) if (ty.userId == r.u.id) out.add(typeBean(ty, r.u));
            return out;
        });
        on("source/addSourceType", r -> {
            String name = r.need("typeName", "名称不能为空");
            if (types.stream().anyMatch(t -> t.userId == r.u.id && t.typeName.equals(name))) throw new Fail("分类已存在");
            SourceType ty = new SourceType();
            ty.id = ++seq;
            ty.userId = r.u.id;
            ty.typeName = name;
            types.add(ty);
            return typeBean(ty, r.u);
        });
        on("source/updateSourceType", r -> {
            SourceType ty = type(r.u, r.i("typeId"));
            String name = r.need("typeName", "名称不能为空");
            if (types.stream().anyMatch(t -> t != ty && t.userId == r.u.id && t.typeName.equals(name))) throw new Fail("分类已存在");
            ty.typeName = name;
            return typeBean(ty, r.u);
        });
        on("source/deleteSourceType", r -> {
            SourceType ty = type(r.u, r.i("typeId"));
            types.remove(ty);
            for (Source s : sources) {
                List<String> ids = ids(s.typeId);
                if (ids.remove("" + ty.id)) s.typeId = String.join(",", ids);
            }
            return true;
        });

        // uploads
        on("pc/system/upload/uploadFile", r -> {
            if (r.files.isEmpty()) throw new Fail("没有文件");
            return store(r.files.get(0)).get("ossPath");
        });
        on("file/uploadMultiFiles", r -> {
            if (r.files.isEmpty()) throw new Fail("没有文件");
            List<Object> out = new ArrayList<>();
            for (Part f : r.files) out.add(store(f));
            return out;
        });

        // feedback, texts, banned words
        on("app/system/getFeedbackPage", r -> feedback.stream().filter(f -> f.userId == r.u.id).collect(Collectors.toList()));
        on("app/system/addFeedback", r -> {
            Feedback f = new Feedback();
            f.imgs = r.s("imgs");
            f.content = f.imgs.isEmpty() ? r.need("content", "内容不能为空") : r.s("content");
            f.id = ++seq;
            f.userId = r.u.id;
            f.userName = r.u.nickName;
            feedback.add(f);
            return "";
        });
        on("app/system/queryText", r -> texts.getOrDefault(r.i("type") + "_" + r.i("language"), ""));
        on("taiben/getAllAllergic", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < allergic.size(); i++) {
                out.add(Map.of("id", i + 1, "userId", 0, "allergicName", allergic.get(i), "addTime", r.u.addTime));
            }
            return out;
        });

        // VIP price and orders: nothing is ever paid here
        on("app/system/queryUserVipPrice", r -> Map.of("userVipPriceMonth", vipPriceMonth,
                "userVipPriceDiscount", vipDiscount));
        on("app/order/confirmOrder", r -> {
            if (r.i("monthNum") <= 0) throw new Fail("参数错误");
            Order o = new Order();
            o.id = ++seq;
            o.userId = r.u.id;
            o.monthNum = r.i("monthNum");
            o.payMoney = vipPriceMonth.setScale(2, RoundingMode.CEILING).multiply(BigDecimal.valueOf(vipDiscount, 2))
                    .multiply(BigDecimal.valueOf(o.monthNum)).setScale(2, RoundingMode.CEILING).doubleValue();
            o.transactionId = "T" + System.currentTimeMillis() + o.id;
            orders.add(o);
            return Map.of("id", o.id, "payMoney", o.payMoney, "transactionId", o.transactionId);
        });
        on("app/order/payOrder", r -> {
            Order o = orders.stream().filter(x -> x.userId == r.u.id && x.transactionId.equals(r.s("transactionId"))
                    && x.status == 0).findFirst().orElseThrow(() -> new Fail("订单不存在"));
            o.payWay = r.i("payWay");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            if (o.payWay == 1) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("appid", "stub");
                m.put("partnerid", "stub");
                m.put("prepayid", o.transactionId);
                m.put("packageValue", "Sign=WXPay");
                m.put("noncestr", nonce);
                m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // appid and partnerid are fixed placeholders and sign is only the map's hash code
                // in hex, not a signature made with a merchant key, so the WeChat SDK cannot
                // complete a payment from this.
                m.put("sign", Integer.toHexString(m.hashCode()));
                return m;
            }
            if (o.payWay == 2) {
                // The order string has no sign field and a placeholder app_id, so the Alipay SDK
                // cannot pay it either.
                return "app_id=stub&out_trade_no=" + o.transactionId + "&total_amount=" + o.payMoney + "&nonce=" + nonce;
            }
            throw new Fail("不支持的支付方式");
        });
        on("app/order/getOrderRecordList", r -> {
            List<Object> mine = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).userId == r.u.id) mine.add(orders.get(i));
            return page(mine, r, 20);
        });
    }

    Source add(Source s, User u) {
        s.id = ++seq;
        s.userId = u.id;
        s.addTime = now();
        if (s.typeId == null) s.typeId = "";
        if (s.sourceName == null) s.sourceName = s.sourceUrl.substring(s.sourceUrl.lastIndexOf('/') + 1);
        sources.add(s);
        return s;
    }

    /** setTopping / setBottom: the row at index of the home list (documents, label and folder filters) goes first or last. */
    private Object place(Req r, int where) {
        List<Item> list = docs(r.u, r);
        int i = r.i("index");
        if (i < 0 || i >= list.size()) throw new Fail("台本不存在");
        Item t = list.get(i);
        items.remove(t);
        items.add(where == 0 ? 0 : items.size(), t);
        return bean(t, r.u);
    }
}
