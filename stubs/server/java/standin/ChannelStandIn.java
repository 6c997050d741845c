/*
 * Stand-in for the channel page's part of the app's backend (channel/getPartAllLabel, channel/partdetails), whose
 * rules don't fit BackendServer's declarative endpoints. An endpoint file says "do": "channel.NAME"; this gives the
 * values that the endpoint's "data" template is filled with. It reads (never changes) BackendServer's tables:
 *   channel_labels  the project labels of each part (pid): id, name, list = its finer labels (id, name)
 *   tao (part_ids), hospitals, doctors, channel_diary (cates |1|11|)   a channel's lists, by their project ids
 * A channel is a label (param parentLabelID) of a part; labelID picks one of its finer labels. A row belongs to the
 * channel when its project ids hold the label picked (or, with none picked, the label or one of its finer labels),
 * or (a hospital, doctor or diary, not a product) hold the part and no label at all. Lists come in pages of 10 (param "page", first 1), of the rows in the city asked
 * for (not 全国; rows that name no city stay) and of the kind asked for (param kind, not "0"), in the order of the
 * sort asked for (see SORTS).
 *   labels       $rows: the labels of the channel's part, each with its finer labels
 *   partdetails  the list that listType asks for, the others empty: 1 $tao, 2 $hospitals, 3 $doctors, 4 $diaries;
 *                $row: the channel's label; $recdoctors, $rechospitals: the first two of its doctors and hospitals
 *   project      $rows: a project's products (board/boardtao: param partId, a label, a finer label, a part or "0" for
 *                all), a page of them
 *   categoryalert  the pop-up on entering a channel (param board_id: a label or a finer label): $show "1" and $groups,
 *                the first page of the channel's products dealt into three groups (the app's 换一批 turns through
 *                three), when it has three or more and the user (uid) hasn't picked one of them for this board
 *                (category_excluded, stored by channel/updateexcludetao); else $show "0"
 */
package standin;

import static standin.BackendServer.set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ChannelStandIn {
    private static final int PAGE_SIZE = 10;
    /** The sorts of the channel's tabs (listType:sort) and of the project screen (project:sort): the field, "+" low first. */
    private static final Map<String, String> SORTS = new HashMap<>();

    static {
        for (String sort : new String[]{"1:3 price_discount +", "1:4 sales -", "1:5 cases -", "2:7 distance +", "2:5 cases -",
                "2:8 comment_score -", "3:4 sku_order_num -", "3:5 cases -", "3:8 comment_score -", "4:2 agree_num -",
                "4:3 agree_num -", "4:4 _id -", "project:2 sales -", "project:3 cases -", "project:5 price_discount +",
                "project:6 price_discount -", "project:9 id -"}) {
            SORTS.put(sort.split(" ")[0], sort.substring(sort.indexOf(' ') + 1));
        }
    }
    private static final String[] TABLES = {"tao", "hospitals", "doctors", "channel_diary"};
    private static final String[] LISTS = {"$tao", "$hospitals", "$doctors", "$diaries"};

    static Map<String, JsonElement> vars(BackendServer server, String name, Map<String, String> p) {
        Map<String, JsonElement> vars = new HashMap<>();
        JsonArray labels = server.table("channel_labels");
        JsonObject label = find(labels, p.get("parentLabelID"), false);
        if (label == null) {
            label = find(labels, p.get("labelID"), true);
        }
        if ("labels".equals(name)) {
            JsonArray part = new JsonArray();
            for (JsonElement e : labels) {
                if (label != null && str(e.getAsJsonObject(), "pid").equals(str(label, "pid"))) {
                    part.add(e);
                }
            }
            vars.put("$rows", part);
            return vars;
        }
        if ("project".equals(name)) {
            vars.put("$rows", page(sorted(kept(project(server.table("tao"), labels, p), p), "project", p), p));
            return vars;
        }
        if ("categoryalert".equals(name)) {
            Map<String, String> q = new HashMap<>();
            JsonObject board = board(labels, p.get("board_id"), q);
            JsonArray taos = board == null || picked(server, p) ? new JsonArray() : page(members(server.table("tao"), labels, board, q), q);
            JsonArray groups = new JsonArray();
            for (int i = 0; taos.size() >= 3 && i < taos.size(); i++) {
                if (i < 3) {
                    groups.add(new JsonArray());
                }
                JsonObject t = taos.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "title", "img", "price"}) {
                    item.addProperty(field, str(t, field));
                }
                JsonObject event = new JsonObject();
                event.addProperty("event_name", "channel_alert_tao");
                event.addProperty("id", str(t, "id"));
                item.add("event_params", event);
                groups.get(i % 3).getAsJsonArray().add(item);
            }
            vars.put("$show", new JsonPrimitive(groups.size() > 0 ? "1" : "0"));
            vars.put("$groups", groups);
            return vars;
        }
        int type = p.get("listType") == null || !p.get("listType").matches("[1-4]") ? 1 : Integer.parseInt(p.get("listType"));
        for (int i = 0; i < TABLES.length; i++) {
            vars.put(LISTS[i], i + 1 == type && label != null
                    ? page(sorted(kept(members(server.table(TABLES[i]), labels, label, p), p), String.valueOf(type), p), p) : new JsonArray());
        }
        if (label != null) {
            vars.put("$row", label);
        }
        vars.put("$recdoctors", recommended(label == null ? new ArrayList<JsonObject>() : members(server.table("doctors"), labels, label, p),
                "user_id", "username", "sku_order_num", "doctor"));
        vars.put("$rechospitals", recommended(label == null ? new ArrayList<JsonObject>() : members(server.table("hospitals"), labels, label, p),
                "hos_id", "hos_name", "comment_people", "hospital"));
        return vars;
    }

    /** The first two doctors or hospitals of the channel as its header recommends them (title, desc, img, order_num, url). */
    private static JsonArray recommended(List<JsonObject> rows, String id, String name, String orders, String kind) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size() && i < 2; i++) {
            JsonObject row = rows.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("title", str(row, name));
            item.addProperty("desc", str(row, "title"));
            item.addProperty("img", str(row, "img"));
            item.addProperty("order_num", str(row, orders).isEmpty() ? "0" : str(row, orders));
            item.addProperty("url", "https://m.app.example/" + kind + "/" + str(row, id) + "/");
            JsonObject event = new JsonObject();
            event.addProperty("event_name", "channel_" + kind);
            event.addProperty("id", str(row, id));
            item.add("event_params", event);
            out.add(item);
        }
        return out;
    }

    /** Whether the user picked a product of this board's pop-up before. */
    private static boolean picked(BackendServer server, Map<String, String> p) {
        for (JsonElement e : server.table("category_excluded")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "board_id").equals(p.get("board_id")) && str(r, "uid").equals(String.valueOf(p.get("uid")))) {
                return true;
            }
        }
        return false;
    }

    /** The label with the id, or (inFiner) the label that has the id among its finer labels. */
    private static JsonObject find(JsonArray labels, String id, boolean inFiner) {
        for (JsonElement e : labels) {
            JsonObject l = e.getAsJsonObject();
            if (id != null && (inFiner ? finer(l).contains(id) : str(l, "id").equals(id))) {
                return l;
            }
        }
        return null;
    }

    /** The label with the id, or else the label that has the id among its finer labels, picked in q (labelID). */
    private static JsonObject board(JsonArray labels, String id, Map<String, String> q) {
        JsonObject label = find(labels, id, false);
        if (label == null) {
            label = find(labels, id, true);
            q.put("labelID", id);
        }
        return label;
    }

    private static Set<String> finer(JsonObject label) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : label.getAsJsonArray("list")) {
            ids.add(str(e.getAsJsonObject(), "id"));
        }
        return ids;
    }

    /** The products of the project (param partId): a label's, a finer label's, a part's, or ("0") all. */
    private static List<JsonObject> project(JsonArray taos, JsonArray labels, Map<String, String> p) {
        String id = p.get("partId") == null ? "0" : p.get("partId");
        Map<String, String> q = new HashMap<>();
        JsonObject label = board(labels, id, q);
        if (label != null) {
            return members(taos, labels, label, q);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : taos) {
            if ("0".equals(id) || Arrays.asList(str(e.getAsJsonObject(), "part_ids").split(",")).contains(id)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The rows in the city asked for (not 全国; a row that names no city stays) and of the kind asked for (not "0"). */
    private static List<JsonObject> kept(List<JsonObject> rows, Map<String, String> p) {
        String city = p.get("city");
        String kind = p.get("kind");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            boolean keep = city == null || city.isEmpty() || "全国".equals(city) || !row.has("city") && !row.has("citys")
                    || city.equals(str(row, "city")) || str(row, "citys").contains("|" + city + "|");
            keep &= !set(kind) || !row.has("kind") || kind.equals(str(row, "kind"));
            if (keep) {
                out.add(row);
            }
        }
        return out;
    }

    /** The rows in the order of the list's (listType or "project") sort asked for; other sorts leave them as they stand. */
    private static List<JsonObject> sorted(List<JsonObject> rows, String list, Map<String, String> p) {
        String sort = SORTS.get(list + ":" + p.get("sort"));
        if (sort != null) {
            final String field = sort.split(" ")[0];
            final int direction = sort.endsWith("+") ? 1 : -1;
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return direction * Double.compare(number(a, field, direction), number(b, field, direction));
                }
            });
        }
        return rows;
    }

    /** The number that the field begins with ("2.1km": 2.1); none: last in either order. */
    private static double number(JsonObject row, String field, int direction) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\d+(\\.\\d+)?").matcher(str(row, field));
        return m.find() ? Double.parseDouble(m.group()) : direction * Double.MAX_VALUE;
    }

    /** The page asked for of the rows. */
    private static JsonArray page(List<JsonObject> rows, Map<String, String> p) {
        int page = p.get("page") != null && p.get("page").matches("\\d+") ? Math.max(1, Integer.parseInt(p.get("page"))) : 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The rows that belong to the channel. */
    private static List<JsonObject> members(JsonArray rows, JsonArray labels, JsonObject label, Map<String, String> p) {
        Set<String> all = new HashSet<>();
        for (JsonElement e : labels) {
            all.add(str(e.getAsJsonObject(), "id"));
            all.addAll(finer(e.getAsJsonObject()));
        }
        Set<String> mine = new HashSet<>();
        String picked = p.get("labelID");
        if (set(picked)) {
            mine.add(picked);
        } else {
            mine.add(str(label, "id"));
            mine.addAll(finer(label));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            List<String> ids = Arrays.asList((row.has("part_ids") ? str(row, "part_ids") : str(row, "cates")).split("[,|]"));
            if (!Collections.disjoint(ids, mine) || !row.has("part_ids") && ids.contains(str(label, "pid")) && Collections.disjoint(ids, all)) {
                out.add(row);
            }
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
