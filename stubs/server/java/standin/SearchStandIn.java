/*
 * Stand-in for the search part of the app's backend, whose rules don't fit BackendServer's declarative
 * endpoints. An endpoint file says "do": "search.NAME" to be answered here. The key arrives as the app sends
 * it: plain, URL-encoded or as \\uXXXX escapes (all are decoded); an empty key matches everything. It reads
 * (never changes) BackendServer's tables:
 *   search_words   the words for suggestions and hot words (keywords, event_params)
 *   tao            products (title; hos_id for a hospital's search); each answered with its highlight_title
 *                  (the key marked) and its event_params
 *   posts          posts (askorshare "4" posts, "3" events) and diaries ("1"): title/content; doc_id for a
 *                  hospital's diaries
 *   doctors, hospitals, asks   doctors (username, title, hspital_name), hospitals (hos_name), questions (title)
 *   search_apps   the app's own tools that the results' header names (name, title, img), e.g. the magic mirror
 * Results come in pages of 20 (param "page", first 1); products, doctors and hospitals as the filters and the
 * sort of the request keep and order them (see filtered).
 *   index613   type "4" products, "3" diaries, "7" posts, "1" doctors, "5" hospitals, "2" questions; without a
 *              type: the header of the results, the doctors (or else the hospitals, or else the app's tools) whose
 *              name holds the key
 *   hossearch  one hospital's (param "id") products (type "4") or diaries (type "3")
 *   searchkey  the suggestions: the words that hold the key
 *   resulttype the tab to open first: the first of products, diaries, questions, doctors, hospitals that has hits
 */
package standin;

import static standin.BackendServer.set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SearchStandIn {
    private static final int PAGE_SIZE = 20;

    private final BackendServer server;
    private final Map<String, String> p;
    private final String key;

    private SearchStandIn(BackendServer server, Map<String, String> p) {
        this.server = server;
        this.p = p;
        this.key = plain(p.get("key"));
    }

    static JsonObject serve(BackendServer server, String name, Map<String, String> p) {
        SearchStandIn search = new SearchStandIn(server, p);
        switch (name) {
            case "index613":
                return ok(search.results(null));
            case "hossearch":
                return ok(search.results(p.get("id")));
            case "searchkey":
                return ok(search.hits("search_words", "keywords"));
            case "resulttype":
                return ok(search.resultType());
            default:
                JsonObject o = new JsonObject();
                o.addProperty("code", "0");
                o.addProperty("message", "no search endpoint " + name);
                o.add("data", new JsonPrimitive(""));
                return o;
        }
    }

    /** The results of one tab; hosId set: only that hospital's products or diaries. */
    private JsonElement results(String hosId) {
        String type = p.get("type");
        JsonObject data = new JsonObject();
        data.addProperty("partId", "0");
        if (type == null || type.isEmpty()) {
            return header();
        }
        JsonArray hits;
        switch (type) {
            case "4":
                hits = new JsonArray();
                for (JsonElement r : filtered(hits("tao", "title"), "homepagecity")) {
                    if (hosId == null || hosId.equals(str(r.getAsJsonObject(), "hos_id"))) {
                        JsonObject item = new JsonObject();
                        item.add("tao", searchTao(r.getAsJsonObject()));
                        hits.add(item);
                    }
                }
                data.addProperty("total", String.valueOf(hits.size()));
                data.add("recomend_list", new JsonArray());
                break;
            case "3":
            case "7":
                hits = new JsonArray();
                String hosName = hosId == null ? null : name("hospitals", "hos_id", hosId, "hos_name");
                for (JsonElement e : hits("posts", "title", "content")) {
                    JsonObject r = e.getAsJsonObject();
                    boolean diary = "1".equals(str(r, "askorshare"));
                    if (diary == "3".equals(type) && (hosId == null
                            || hosName != null && hosName.equals(name("doctors", "user_id", str(r, "doc_id"), "hspital_name")))) {
                        JsonObject post = r.deepCopy();
                        if (!post.has("appmurl")) {
                            post.addProperty("appmurl", str(r, "url"));
                        }
                        hits.add(post);
                    }
                }
                break;
            case "1":
                hits = filtered(hits("doctors", "username", "title", "hspital_name", "tao"), "city");
                break;
            case "5":
                hits = filtered(hits("hospitals", "hos_name", "address", "tao"), "city");
                break;
            case "2":
                hits = hits("asks", "title");
                break;
            default:
                hits = new JsonArray();
        }
        data.add("list", page(hits));
        return data;
    }

    /** A product as search shows it: its title with the key marked (URL-encoded HTML), and the statistics of a tap. */
    private JsonObject searchTao(JsonObject row) {
        JsonObject tao = row.deepCopy();
        String title = str(row, "title");
        String marked = key.isEmpty() ? title : title.replace(key, "<font color='#ff527f'>" + key + "</font>");
        try {
            tao.addProperty("highlight_title", URLEncoder.encode(marked, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        JsonObject event = new JsonObject();
        event.addProperty("event_name", "search_tao");
        event.addProperty("id", str(row, "id"));
        tao.add("event_params", event);
        return tao;
    }

    /** {"type"}: the first type (products "4", diaries "3", questions "2", doctors "1", hospitals "5") with hits. */
    private JsonElement resultType() {
        JsonObject data = new JsonObject();
        data.addProperty("type", "4");
        for (String type : new String[]{"4", "3", "2", "1", "5"}) {
            p.put("type", type);
            JsonObject r = results(null).getAsJsonObject();
            if (r.getAsJsonArray("list").size() > 0) {
                data.addProperty("type", type);
                break;
            }
        }
        return data;
    }

    /** The header: doctors whose name holds the key, or else such hospitals, or else such tools; none: an empty list. */
    private JsonElement header() {
        JsonArray list = new JsonArray();
        String type = "doctor";
        if (!key.isEmpty()) {
            for (JsonElement e : server.table("doctors")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "username").contains(key)) {
                    list.add(item(str(r, "user_id"), str(r, "username"), str(r, "title"), str(r, "hspital_name"), str(r, "img"), type));
                }
            }
            if (list.size() == 0) {
                type = "hospital";
                for (JsonElement e : server.table("hospitals")) {
                    JsonObject r = e.getAsJsonObject();
                    if (str(r, "hos_name").contains(key)) {
                        list.add(item(str(r, "hos_id"), str(r, "hos_name"), str(r, "address"), "", str(r, "img"), type));
                    }
                }
            }
            if (list.size() == 0) {
                type = "application";
                for (JsonElement e : server.table("search_apps")) {
                    JsonObject r = e.getAsJsonObject();
                    if (str(r, "name").contains(key)) {
                        list.add(item(str(r, "id"), str(r, "name"), str(r, "title"), "", str(r, "img"), type));
                    }
                }
            }
        }
        JsonObject head = new JsonObject();
        head.addProperty("type", type);
        head.add("list", list);
        JsonObject data = new JsonObject();
        data.add("data", head);
        return data;
    }

    private static JsonObject item(String id, String name, String title, String hospital, String img, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("title", title);
        o.addProperty("hospital", hospital);
        o.addProperty("img", img);
        o.addProperty("type", type);
        o.addProperty("url", "");
        return o;
    }

    /**
     * The rows that the filters of the request keep, in its order: partId, a project (not "0") of the row's
     * part_ids or cates; the city param (not 全国), the row's city or one of its citys; a screen filter
     * (board/getScreen's post names: kind, activity), one of its comma-separated values, when the row has that
     * field. sort: 2 price high first, 3 price low first, 4 most sold (sales, sku_order_num), 5 most cases,
     * 8 best score; else as they stand.
     */
    private JsonArray filtered(JsonArray rows, String cityParam) {
        String part = p.get("partId");
        String city = p.get(cityParam);
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            String parts = r.has("part_ids") ? str(r, "part_ids") : str(r, "cates").replace('|', ',');
            boolean keep = !set(part) || Arrays.asList(parts.split(",")).contains(part);
            if (city != null && !city.isEmpty() && !"全国".equals(city)) {
                keep &= city.equals(str(r, "city")) || str(r, "citys").contains("|" + city + "|");
            }
            for (String filter : new String[]{"kind", "activity"}) {
                String value = p.get(filter);
                if (value != null && !value.isEmpty() && r.has(filter)) {
                    keep &= Arrays.asList(value.split(",")).contains(str(r, filter));
                }
            }
            if (keep) {
                kept.add(r);
            }
        }
        final String[] fields;
        final int direction;
        switch (String.valueOf(p.get("sort"))) {
            case "2":
                fields = new String[]{"price_discount"};
                direction = -1;
                break;
            case "3":
                fields = new String[]{"price_discount"};
                direction = 1;
                break;
            case "4":
                fields = new String[]{"sales", "sku_order_num"};
                direction = -1;
                break;
            case "5":
                fields = new String[]{"cases"};
                direction = -1;
                break;
            case "8":
                fields = new String[]{"comment_score"};
                direction = -1;
                break;
            default:
                fields = new String[0];
                direction = 0;
        }
        Collections.sort(kept, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return direction * Double.compare(number(a, fields), number(b, fields));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject r : kept) {
            out.add(r);
        }
        return out;
    }

    private static double number(JsonObject row, String[] fields) {
        for (String f : fields) {
            if (str(row, f).matches("\\d+(\\.\\d+)?")) {
                return Double.parseDouble(str(row, f));
            }
        }
        return 0;
    }

    /** The rows of a table one of whose fields (text, or the text inside it) holds the key. */
    private JsonArray hits(String table, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement r : server.table(table)) {
            for (String f : fields) {
                JsonElement v = r.getAsJsonObject().get(f);
                if (v != null && v.toString().contains(key)) {
                    out.add(r);
                    break;
                }
            }
        }
        return out;
    }

    private JsonArray page(JsonArray hits) {
        int page = p.get("page") != null && p.get("page").matches("\\d+") ? Math.max(1, Integer.parseInt(p.get("page"))) : 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < hits.size() && i < page * PAGE_SIZE; i++) {
            out.add(hits.get(i));
        }
        return out;
    }

    private String name(String table, String idField, String id, String nameField) {
        for (JsonElement e : server.table(table)) {
            if (id != null && id.equals(str(e.getAsJsonObject(), idField))) {
                return str(e.getAsJsonObject(), nameField);
            }
        }
        return null;
    }

    /** The key as the user typed it: URL-decoded, \\uXXXX escapes turned back into characters. */
    private static String plain(String s) {
        if (s == null) {
            return "";
        }
        try {
            s = URLDecoder.decode(s, "UTF-8");
        } catch (Exception ignored) {
            // not URL-encoded
        }
        Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(s);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(b, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(b);
        return b.toString().trim();
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsString() : "";
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("message", "成功");
        o.add("data", data);
        return o;
    }
}
