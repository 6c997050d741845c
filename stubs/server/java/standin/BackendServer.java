/*
 * Stand-in for the app's backend servers, which can't be had (JDK HTTP server, test source root).
 * The tests' base (com.module.other.netWork.StandInRule) and the start command run it on a free localhost
 * port; the app reaches it through the host setting (system property app.host, see HostSetting).
 *
 * Requests: any host, path [/Vnnn|/api]/module/method[/key/value...] (or /module[/key/value...] for api/MODULE.json);
 * params = query + form (or multipart) + the path's key/value pairs. The answer is {"code","message","data"}: code "1"
 * ok, "0" refused (wrong code, unknown id, missing param). Unknown endpoints get HTTP 404.
 *
 * Data (stubs/server/data):
 *   tables/NAME.json          an array of rows (objects). Held in memory; add/remove/toggle/set change it, reset() reloads.
 *   api/MODULE/METHOD.json    one endpoint, all fields optional:
 *     "do"     static (default) | list (default with "table") | get | add | remove | toggle | set | sendcode | checkcode
 *     "table"  the table it reads or changes
 *     "where"  {"param":"field"} list only rows whose field equals the param ("field~" contains, "field," is one of
 *              its comma-separated values, "field@" is one of the param's, "field?" equals it or is missing: a row
 *              for every value, e.g. a feed's rows for every city); empty param: no filter
 *     "only"   {"field":"value"} list only rows whose field is the value ("!value": isn't), whatever the request
 *     "key"    {"param":"field"} the row that get/remove/toggle/set acts on (get/remove/set: none -> code "0")
 *     "size"   page size for list (default 10, page from param "page", first 1; 0 = all)
 *     "need"   ["uid",...] params that must be set (not empty, not "0"), else code "0"
 *     "all"    {"param":"value"} a param's value that asks for every row (e.g. {"city": "全国"})
 *     "lookup" {"param": ["T", "field", "other"]} the param is the field of a row of table T: that row's other takes its
 *              place (e.g. a city's id, {"cityId": ["cities", "_id", "name"]}, for rows that name the city)
 *     "data"   the answer's data as a template: "$rows" (the page), "$row" (the row), "$total", "$on" ("1" when
 *              toggle left the row in), "$t.NAME" (a table), "$p.NAME" (a param, also inside text); default "$rows"/"$row"
 *     "message", "error", "errorCode"   the message on success (a template, "$row.FIELD" also inside text) / on refusal,
 *              the refusal's code (default "0")
 *   add/toggle store the request's params (less the common ones) as a row, with a new "id" when none is sent.
 *   sendcode stores a 6-digit code for param "phone" (printed, and codeFor(phone)); checkcode checks param "code" against it,
 *   then does "then" (get | add | set, default static) when the code is right.
 *   "do": "captcha"  a picture code: a PNG of a new random number (digits drawn as plain shapes, no font needed), kept as the
 *              last picture shown (picture(), printed); the image's request carries no device or phone.
 *   "picture"  the refusal's message when param "code" isn't the last picture's number; else the endpoint goes on.
 *   "idfield"  the field that add fills with a new id (default "id"); "$row.FIELD" in "data" is a field of the row.
 *   "upsert"   set when "key" finds the row, else add.
 *   "store"    {"field": template} more fields that add/set write into the row, e.g. {"loginphone": "$p.phone"}; a template
 *              whose (first) param wasn't sent leaves the field as it is. A file's part gives the file's name as its param.
 *              In add, "$row.FIELD" is a field of the new row, its new id included (e.g. {"id": "$row._id"}).
 *   "join"     {"table": "T", "on": {"field": "T's field"}} list: each listed row takes the fields of T's first row
 *              whose field equals the row's (e.g. a collection's rows show the collected doctor); rows with none are left out
 *   "with"     {"NAME": {"table": "T", "on": {"field": "T's field"}}} get: the row's list NAME is T's rows whose field equals
 *              the row's (e.g. a doctor's cases)
 *   "do": "shop.NAME"  answered by ShopStandIn (cart, order confirmation, orders, the shop tab's feed).
 *   api/MODULE/METHOD.Vnnn.json  answers the requests whose path begins with /Vnnn (an older version's shape of an endpoint)
 *   api/MODULE/METHOD.html  a web page (the app's WebViews load it): answered as it is, text/html.
 *   "html"     a page (file under api/) made from the answer (see page()): the endpoint answers text/html, e.g. a list;
 *              a page refused with errorCode "404" is answered HTTP 404 (a not-found page)
 *   "htmlwhen", "htmlapi"   when param htmlwhen is set ("!NAME": not set), the endpoint file htmlapi answers instead
 *              (a page at the same path as a JSON endpoint, e.g. user/userinfo/flag/1)
 *   api/MODULE/ID.json   answers /MODULE/NNN[.html] (a page by its id, param "id" = NNN) when api/MODULE/NNN.json isn't there.
 *   A path's odd segment after module/method is param "id" (/bbs/p/101/uid/5/: id 101, uid 5); key//: an empty value.
 *   api/MODULE/NAME.png  an image (a placeholder that the data's image urls name), answered as it is.
 *   "$p.host" in an answer (in "data" or in a table's rows) is this server's own address as the request named it
 *              (for the urls of its images).
 *   "do": "chat.NAME"  answered by ChatStandIn (private messages); websocket requests are redirected to it.
 *   "do": "search.NAME"  answered by SearchStandIn (search results, suggestions).
 *   "do": "wallet.NAME"  answered by WalletStandIn (each user's wallet, withdrawals).
 *   "do": "forum.NAME"  answered by ForumStandIn (a diary or post with its comments, likes and collection).
 *   "do": "channel.NAME"  ChannelStandIn gives the values ($rows, $row, $tao, ...) that "data" is filled with (a channel's labels and lists).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {
    private static final Set<String> COMMON = new HashSet<>(Arrays.asList("device", "market", "ver", "sign", "token", "time", "host", "imei"));
    /** A digit's seven segments (top, top right, bottom right, bottom, bottom left, top left, middle) as x, y, w, h. */
    private static final int[][] SEGMENTS = {{0, 0, 4, 1}, {3, 0, 1, 4}, {3, 3, 1, 4}, {0, 6, 4, 1}, {0, 3, 1, 4}, {0, 0, 1, 4}, {0, 3, 4, 1}};
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final Pattern PARAM = Pattern.compile("\\$(?:p|(row))\\.([A-Za-z0-9_]+)");

    private final File dir;
    private final HttpServer server;
    private final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private String picture;
    private ChatStandIn chat;

    public BackendServer(File dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** Starts on a free port with the data under stubs/server/data (or -Dstandin.data). */
    public static BackendServer start() throws IOException {
        return new BackendServer(new File(System.getProperty("standin.data", "stubs/server/data")), 0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(new File(System.getProperty("standin.data", "stubs/server/data")),
                args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in: " + s.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (chat != null) {
            try {
                chat.stop();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The chat stand-in, started on first use. */
    synchronized ChatStandIn chat() {
        if (chat == null) {
            chat = new ChatStandIn(this);
        }
        return chat;
    }

    /** Forgets what was stored and the issued codes. */
    public synchronized void reset() {
        tables.clear();
        codes.clear();
        picture = null;
    }

    /** The last login code issued for a phone. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** The number of the last picture code shown (null: none). */
    public synchronized String picture() {
        return picture;
    }

    /** A new picture code, kept as the last shown: its number drawn in seven-segment shapes on a PNG. */
    private synchronized byte[] newPicture() throws IOException {
        picture = String.valueOf(1000 + random.nextInt(9000));
        System.out.println("backend stand-in: picture code: " + picture);
        BufferedImage image = new BufferedImage(90, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 90, 36);
        g.setColor(new Color(0x33, 0x33, 0x99));
        for (int i = 0; i < picture.length(); i++) {
            for (int s = 0; s < 7; s++) {
                if ((DIGITS[picture.charAt(i) - '0'] >> s & 1) == 1) {
                    int[] r = SEGMENTS[s];
                    g.fillRect(9 + i * 20 + r[0] * 3, 7 + r[1] * 3, r[2] * 3, r[3] * 3);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A table as it stands now. */
    public synchronized JsonArray table(String name) {
        JsonArray t = tables.get(name);
        if (t == null) {
            File f = new File(dir, "tables/" + name + ".json");
            t = f.exists() ? read(f).getAsJsonArray() : new JsonArray();
            tables.put(name, t);
        }
        return t;
    }

    /** The first row of the table whose field is value (null: none). */
    JsonObject row(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (value != null && v != null && v.isJsonPrimitive() && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject answer;
        if ("websocket".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Upgrade"))) {
            ex.getResponseHeaders().set("Location", chat().url() + ex.getRequestURI().getRawPath()
                    + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
            ex.sendResponseHeaders(307, -1);
            ex.close();
            return;
        }
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> p = new LinkedHashMap<>();
            String[] seg = path.replaceAll("^/+|/+$", "").split("/", -1);
            int i = seg.length > 0 && seg[0].matches("V\\d+|api") ? 1 : 0;
            String name = i < seg.length ? decode(seg[i]) : "";
            if (i + 1 < seg.length) {
                name += "/" + decode(seg[i + 1]);
            }
            int k0 = i + 2;
            if ((seg.length - i) % 2 == 1 && new File(dir, "api/" + decode(seg[i]) + ".json").isFile()
                    && !new File(dir, "api/" + name + ".json").isFile()) {
                // a page at the module alone (api/MODULE.json, e.g. /cart/) with the params after it: /cart/uid/5/
                name = decode(seg[i]);
                k0 = i + 1;
            }
            if ((seg.length - k0) % 2 == 1) {
                p.put("id", decode(seg[k0++]));
            }
            for (int k = k0; k + 1 < seg.length; k += 2) {
                p.put(decode(seg[k]), decode(seg[k + 1]));
            }
            p.put("host", "http://" + ex.getRequestHeaders().getFirst("Host"));
            query(ex.getRequestURI().getRawQuery(), p);
            body(ex, p);
            File image = new File(dir, "api/" + name);
            if (name.endsWith(".png") && image.isFile()) {
                send(ex, 200, "image/png", Files.readAllBytes(image.toPath()));
                return;
            }
            File page = new File(dir, "api/" + name + ".html");
            if (!name.isEmpty() && page.exists()) {
                send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
                return;
            }
            File f = new File(dir, "api/" + name + ".json");
            File older = i == 1 ? new File(dir, "api/" + name + "." + seg[0] + ".json") : null;
            if (older != null && older.exists()) {
                f = older;
            }
            if (!f.exists() && i + 1 < seg.length && seg[i + 1].matches("\\d+(\\.html)?")) {
                p.put("id", seg[i + 1].replace(".html", ""));
                f = new File(dir, "api/" + decode(seg[i]) + "/ID.json");
            }
            if (name.isEmpty() || !f.exists()) {
                status = 404;
                answer = answer("404", "no endpoint " + name, new JsonPrimitive(""));
            } else {
                JsonObject api = read(f).getAsJsonObject();
                String when = str(api, "htmlwhen");
                if (when != null && set(p.get(when.replace("!", ""))) != when.startsWith("!")) {
                    api = read(new File(dir, "api/" + str(api, "htmlapi"))).getAsJsonObject();
                }
                if ("captcha".equals(str(api, "do"))) {
                    // expired at once, as a picture code is: image loaders that keep what they fetch ask again
                    ex.getResponseHeaders().set("Expires", "Thu, 01 Jan 1970 00:00:01 GMT");
                    send(ex, 200, "image/png", newPicture());
                    return;
                }
                synchronized (this) {
                    answer = serve(api, p);
                }
                answer = new JsonParser().parse(answer.toString().replace("$p.host", p.get("host"))).getAsJsonObject();
                if (api.has("html")) {
                    String html = new String(Files.readAllBytes(new File(dir, "api/" + str(api, "html")).toPath()), StandardCharsets.UTF_8);
                    send(ex, "404".equals(answer.get("code").getAsString()) ? 404 : 200, "text/html; charset=utf-8",
                            page(html, answer, p).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = answer("0", String.valueOf(e), new JsonPrimitive(""));
        }
        send(ex, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A page made from an endpoint's answer: the block between <!--rows--> and <!--/rows--> once for each row
     * of the data (a list) with $r.FIELD its fields; $d.FIELD a field of the data (an object), $p.NAME a param
     * (fields that aren't there give ""); a refused answer gives its message as the page. <!--rows NAME--> takes
     * the rows of the data's list NAME instead; $r.A.B is the field B of the object A. A field's text is HTML-escaped;
     * FIELD|url gives it percent-encoded, FIELD|u with \\uXXXX escapes (as the app's links decode them).
     */
    private static String page(String html, JsonObject answer, Map<String, String> p) {
        if (!"1".equals(answer.get("code").getAsString())) {
            return "<html><body>" + answer.get("message").getAsString() + "</body></html>";
        }
        JsonElement data = answer.get("data");
        Matcher block = Pattern.compile("<!--rows( \\w+)?-->(.*?)<!--/rows-->", Pattern.DOTALL).matcher(html);
        StringBuffer b = new StringBuffer();
        while (block.find()) {
            StringBuilder rows = new StringBuilder();
            JsonElement list = block.group(1) == null ? data
                    : data.isJsonObject() ? data.getAsJsonObject().get(block.group(1).trim()) : null;
            if (list != null && list.isJsonArray()) {
                for (JsonElement r : list.getAsJsonArray()) {
                    rows.append(fields(block.group(2), "$r.", r));
                }
            }
            block.appendReplacement(b, Matcher.quoteReplacement(rows.toString()));
        }
        block.appendTail(b);
        String out = fields(b.toString(), "$d.", data);
        JsonObject params = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            params.addProperty(e.getKey(), e.getValue());
        }
        return fields(out, "$p.", params).replaceAll("\\$[rdp]\\.[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)*", "");
    }

    private static String fields(String text, String prefix, JsonElement row) {
        if (row.isJsonObject()) {
            // longer names first, so that $r.hos_name isn't taken for $r.hos
            java.util.List<Map.Entry<String, JsonElement>> es = new java.util.ArrayList<>(row.getAsJsonObject().entrySet());
            es.sort((a, b) -> b.getKey().length() - a.getKey().length());
            for (Map.Entry<String, JsonElement> e : es) {
                if (e.getValue().isJsonPrimitive()) {
                    String v = e.getValue().getAsString();
                    StringBuilder u = new StringBuilder();
                    for (char c : v.toCharArray()) {
                        u.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
                    }
                    text = text.replace(prefix + e.getKey() + "|url", URLEncoder.encode(v, StandardCharsets.UTF_8))
                            .replace(prefix + e.getKey() + "|u", u).replace(prefix + e.getKey(), v
                            .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"));
                } else if (e.getValue().isJsonObject()) {
                    text = fields(text, prefix + e.getKey() + ".", e.getValue());
                }
            }
        }
        return text;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject serve(JsonObject api, Map<String, String> p) {
        String table = str(api, "table");
        String act = str(api, "do");
        if (act == null) {
            act = table != null ? "list" : "static";
        }
        String error = str(api, "error") != null ? str(api, "error") : "失败";
        String errorCode = str(api, "errorCode") != null ? str(api, "errorCode") : "0";
        if (api.has("need")) {
            for (JsonElement n : api.getAsJsonArray("need")) {
                if (!set(p.get(n.getAsString()))) {
                    return answer(errorCode, error, new JsonPrimitive(""));
                }
            }
        }
        if (api.has("picture") && !p.getOrDefault("code", "").equals(picture)) {
            return answer(errorCode, str(api, "picture"), new JsonPrimitive(""));
        }
        if (api.has("all")) {
            p = new LinkedHashMap<>(p);
            for (Map.Entry<String, JsonElement> e : api.getAsJsonObject("all").entrySet()) {
                if (e.getValue().getAsString().equals(p.get(e.getKey()))) {
                    p.remove(e.getKey());
                }
            }
        }
        if (api.has("lookup")) {
            p = new LinkedHashMap<>(p);
            for (Map.Entry<String, JsonElement> e : api.getAsJsonObject("lookup").entrySet()) {
                JsonArray l = e.getValue().getAsJsonArray();
                for (JsonElement r : table(l.get(0).getAsString())) {
                    JsonElement v = r.getAsJsonObject().get(l.get(1).getAsString());
                    if (v != null && v.getAsString().equals(p.get(e.getKey()))) {
                        p.put(e.getKey(), r.getAsJsonObject().get(l.get(2).getAsString()).getAsString());
                        break;
                    }
                }
            }
        }
        if (act.startsWith("shop.")) {
            return ShopStandIn.serve(this, act.substring(5), p);
        }
        if (act.startsWith("wallet.")) {
            return WalletStandIn.serve(this, act.substring(7), p);
        }
        if (act.startsWith("chat.")) {
            return chat().serve(act.substring(5), p);
        }
        if (act.startsWith("search.")) {
            return SearchStandIn.serve(this, act.substring(7), p);
        }
        if (act.startsWith("forum.")) {
            return ForumStandIn.serve(this, act.substring(6), p);
        }
        Map<String, JsonElement> vars = new HashMap<>();
        vars.put("$rows", new JsonArray());
        if (act.startsWith("channel.")) {
            vars.putAll(ChannelStandIn.vars(this, act.substring(8), p));
        }
        JsonArray rows = table != null ? table(table) : new JsonArray();
        JsonObject row = find(rows, api.getAsJsonObject("key"), p);
        if ("checkcode".equals(act)) {
            String given = p.get("code");
            if (given == null || !given.equals(codes.get(p.get("phone")))) {
                return answer(errorCode, error, new JsonPrimitive(""));
            }
            act = api.has("then") ? str(api, "then") : "static";
        }
        if ("upsert".equals(act)) {
            act = row != null ? "set" : "add";
        }
        String idField = api.has("idfield") ? str(api, "idfield") : "id";
        switch (act) {
            case "list":
                JsonArray hits = new JsonArray();
                JsonObject join = api.getAsJsonObject("join");
                for (JsonElement r : rows) {
                    if (matches(r.getAsJsonObject(), api.getAsJsonObject("where"), p, false) && only(r.getAsJsonObject(), api.getAsJsonObject("only"))) {
                        JsonObject hit = join == null ? r.getAsJsonObject() : joined(r.getAsJsonObject(), join);
                        if (hit != null) {
                            hits.add(hit);
                        }
                    }
                }
                int size = api.has("size") ? api.get("size").getAsInt() : 10;
                int page = set(p.get("page")) ? Integer.parseInt(p.get("page")) : 1;
                JsonArray pageRows = new JsonArray();
                for (int k = size == 0 ? 0 : (page - 1) * size; k < hits.size() && (size == 0 || k < page * size); k++) {
                    pageRows.add(hits.get(k));
                }
                vars.put("$rows", pageRows);
                vars.put("$total", new JsonPrimitive(String.valueOf(hits.size())));
                break;
            case "get":
            case "remove":
            case "set":
                if (row == null) {
                    return answer(errorCode, error, new JsonPrimitive(""));
                }
                if ("remove".equals(act)) {
                    rows.remove(row);
                } else if ("set".equals(act)) {
                    copy(p, row);
                    store(api, row, vars, p);
                }
                break;
            case "add":
            case "toggle":
                if ("toggle".equals(act) && row != null) {
                    rows.remove(row);
                    vars.put("$on", new JsonPrimitive("0"));
                    break;
                }
                row = new JsonObject();
                copy(p, row);
                if (!row.has(idField)) {
                    row.addProperty(idField, String.valueOf(nextId(rows, idField)));
                }
                vars.put("$row", row);
                store(api, row, vars, p);
                rows.add(row);
                vars.put("$on", new JsonPrimitive("1"));
                break;
            case "sendcode":
                String code = String.valueOf(100000 + random.nextInt(900000));
                codes.put(p.get("phone"), code);
                System.out.println("backend stand-in: login code for " + p.get("phone") + ": " + code);
                break;
            default:
                break;
        }
        if (row != null && "get".equals(act) && api.has("with")) {
            row = row.deepCopy();
            for (Map.Entry<String, JsonElement> w : api.getAsJsonObject("with").entrySet()) {
                JsonObject with = w.getValue().getAsJsonObject();
                JsonArray hits = new JsonArray();
                for (JsonElement o : table(with.get("table").getAsString())) {
                    if (same(row, o.getAsJsonObject(), with.getAsJsonObject("on"))) {
                        hits.add(o);
                    }
                }
                row.add(w.getKey(), hits);
            }
        }
        if (row != null) {
            vars.put("$row", row);
        }
        JsonElement data = api.has("data") ? api.get("data") : new JsonPrimitive("list".equals(act) ? "$rows" : "$row");
        return answer("1", str(api, "message") != null ? fill(api.get("message"), vars, p).getAsString() : "成功", fill(data, vars, p));
    }

    private JsonElement fill(JsonElement t, Map<String, JsonElement> vars, Map<String, String> p) {
        if (t.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) {
                o.add(e.getKey(), fill(e.getValue(), vars, p));
            }
            return o;
        }
        if (t.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) {
                a.add(fill(e, vars, p));
            }
            return a;
        }
        if (t.isJsonPrimitive() && t.getAsJsonPrimitive().isString()) {
            String s = t.getAsString();
            if (vars.containsKey(s)) {
                return vars.get(s);
            }
            if (s.startsWith("$row.")) {
                JsonElement r = vars.get("$row");
                String field = s.substring(5);
                return r != null && r.isJsonObject() && r.getAsJsonObject().has(field)
                        ? r.getAsJsonObject().get(field) : new JsonPrimitive("");
            }
            if (s.startsWith("$t.")) {
                return table(s.substring(3));
            }
            if (s.equals("$row") || s.equals("$total") || s.equals("$on")) {
                return new JsonPrimitive("");
            }
            Matcher m = PARAM.matcher(s);
            StringBuffer b = new StringBuffer();
            while (m.find()) {
                JsonElement r = vars.get("$row");
                String v = m.group(1) == null ? p.get(m.group(2))
                        : r != null && r.isJsonObject() && r.getAsJsonObject().has(m.group(2)) ? r.getAsJsonObject().get(m.group(2)).getAsString() : null;
                m.appendReplacement(b, Matcher.quoteReplacement(v == null ? "" : v));
            }
            m.appendTail(b);
            return new JsonPrimitive(b.toString());
        }
        return t;
    }

    private void store(JsonObject api, JsonObject row, Map<String, JsonElement> vars, Map<String, String> p) {
        if (api.has("store")) {
            for (Map.Entry<String, JsonElement> e : api.getAsJsonObject("store").entrySet()) {
                Matcher m = Pattern.compile("\\$p\\.([A-Za-z0-9_]+)").matcher(e.getValue().toString());
                if (!m.find() || set(p.get(m.group(1)))) {
                    row.add(e.getKey(), fill(e.getValue(), vars, p));
                }
            }
        }
    }

    private static JsonObject find(JsonArray rows, JsonObject key, Map<String, String> p) {
        if (key == null) {
            return null;
        }
        for (JsonElement r : rows) {
            if (matches(r.getAsJsonObject(), key, p, true)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean matches(JsonObject row, JsonObject rule, Map<String, String> p, boolean strict) {
        if (rule == null) {
            return true;
        }
        for (Map.Entry<String, JsonElement> e : rule.entrySet()) {
            String v = p.get(e.getKey());
            if (v == null || v.isEmpty()) {
                if (strict) {
                    return false;
                }
                continue;
            }
            String field = e.getValue().getAsString();
            boolean contains = field.endsWith("~");
            boolean oneOf = field.endsWith(",");
            boolean listed = field.endsWith("@");
            boolean open = field.endsWith("?");
            JsonElement f = row.get(contains || oneOf || listed || open ? field.substring(0, field.length() - 1) : field);
            String have = f == null || f.isJsonNull() ? null : f.isJsonPrimitive() ? f.getAsString() : f.toString();
            if (open && have == null) {
                continue;
            }
            if (have == null || !(contains ? have.contains(v) : oneOf ? Arrays.asList(have.split(",")).contains(v)
                    : listed ? Arrays.asList(v.split(",\\s*")).contains(have) : have.equals(v))) {
                return false;
            }
        }
        return true;
    }

    /** Whether the row's fields have the fixed values of the rule ("!value": another value). */
    private static boolean only(JsonObject row, JsonObject rule) {
        for (Map.Entry<String, JsonElement> e : rule == null ? new JsonObject().entrySet() : rule.entrySet()) {
            String want = e.getValue().getAsString();
            boolean not = want.startsWith("!");
            JsonElement have = row.get(e.getKey());
            if (not == (have != null && have.isJsonPrimitive() && have.getAsString().equals(not ? want.substring(1) : want))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject joined(JsonObject row, JsonObject join) {
        JsonObject out = new JsonObject();
        for (JsonElement o : table(join.get("table").getAsString())) {
            if (same(row, o.getAsJsonObject(), join.getAsJsonObject("on"))) {
                for (Map.Entry<String, JsonElement> e : o.getAsJsonObject().entrySet()) {
                    out.add(e.getKey(), e.getValue());
                }
                break;
            }
        }
        if (out.size() == 0) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (!out.has(e.getKey())) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    /** Whether, for each {"field": "other's field"} of on, the row's field equals the other row's. */
    private static boolean same(JsonObject row, JsonObject other, JsonObject on) {
        boolean same = true;
        for (Map.Entry<String, JsonElement> e : on.entrySet()) {
            JsonElement mine = row.get(e.getKey());
            JsonElement theirs = other.get(e.getValue().getAsString());
            same &= mine != null && theirs != null && mine.getAsString().equals(theirs.getAsString());
        }
        return same;
    }

    private static void copy(Map<String, String> p, JsonObject row) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!COMMON.contains(e.getKey())) {
                row.addProperty(e.getKey(), e.getValue());
            }
        }
    }

    private static long nextId(JsonArray rows, String idField) {
        long max = 0;
        for (JsonElement r : rows) {
            try {
                max = Math.max(max, Long.parseLong(r.getAsJsonObject().get(idField).getAsString()));
            } catch (Exception ignored) {
                // rows without a numeric id
            }
        }
        return max + 1;
    }

    static JsonObject answer(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    static boolean set(String v) {
        return v != null && !v.isEmpty() && !"0".equals(v);
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : null;
    }

    private static JsonElement read(File f) {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Values the app URL-encodes before sending arrive encoded twice: decode until plain. */
    private static String decode(String s) {
        try {
            String d = URLDecoder.decode(s, "UTF-8");
            return d.contains("%") && !d.equals(s) ? decode(d) : d;
        } catch (Exception e) {
            return s;
        }
    }

    private static void query(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            p.put(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
        }
    }

    private static void body(HttpExchange ex, Map<String, String> p) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                b.write(buf, 0, n);
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : text.split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
                if (h < 0 || !m.find()) {
                    continue;
                }
                // a file part gives the file's name (the app sends its whole path)
                String value = m.group(3) != null ? new File(m.group(3)).getName() : part.substring(h + 4).replaceAll("\r\n$", "");
                p.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (type != null && type.contains("json")) {
            JsonObject o = new JsonParser().parse(new String(b.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            query(new String(b.toByteArray(), StandardCharsets.UTF_8), p);
        }
    }
}
