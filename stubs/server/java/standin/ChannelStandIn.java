/*
 * Stand-in for the channel page's part of the app's backend (channel/getPartAllLabel, channel/partdetails), whose
 * rules don't fit BackendServer's declarative endpoints. An endpoint file says "do": "channel.NAME"; this gives the
 * values that the endpoint's "data" template is filled with. It reads (never changes) BackendServer's tables:
 *   channel_labels  the project labels of each part (pid): id, name, list = its finer labels (id, name)
 *   tao (part_ids), hospitals, doctors, channel_diary (cates |1|11|)   a channel's lists, by their project ids
 * A channel is a label (param parentLabelID) of a part; labelID picks one of its finer labels. A row belongs to the
 * channel when its project ids hold the label picked (or, with none picked, the label or one of its finer labels),
 * or hold the part and no label at all. Lists come in pages of 10 (param "page", first 1).
 *   labels       $rows: the labels of the channel's part, each with its finer labels
 *   partdetails  the list that listType asks for, the others empty: 1 $tao, 2 $hospitals, 3 $doctors, 4 $diaries;
 *                $row: the channel's label
 *   project      a project's products (board/boardtao: param partId, a label, a finer label, a part or "0" for all) in
 *                the city asked for (not 全国), ordered by the project screen's sort (2 most sold, 3 most cases, 5 price
 *                low first, 6 price high first, 9 newest; else as they stand): $rows, the page asked for
 *   categoryalert  the pop-up on entering a channel (param board_id: a label or a finer label): $show "1" and $groups,
 *                the first page of the channel's products dealt into three groups (the app's 换一批 turns through
 *                three), when it has three or more and the user (uid) hasn't picked one of them for this board
 *                (category_excluded, stored by channel/updateexcludetao); else $show "0"
 */
package standin;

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
            vars.put("$rows", page(project(server.table("tao"), labels, p), p));
            return vars;
        }
        if ("categoryalert".equals(name)) {
            Map<String, String> q = new HashMap<>();
            JsonObject board = find(labels, p.get("board_id"), false);
            if (board == null) {
                board = find(labels, p.get("board_id"), true);
                q.put("labelID", p.get("board_id"));
            }
            JsonArray taos = board == null || picked(server, p) ? new JsonArray() : page(server.table("tao"), labels, board, q);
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
            vars.put(LISTS[i], i + 1 == type && label != null ? page(server.table(TABLES[i]), labels, label, p) : new JsonArray());
        }
        if (label != null) {
            vars.put("$row", label);
        }
        return vars;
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

    private static Set<String> finer(JsonObject label) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : label.getAsJsonArray("list")) {
            ids.add(str(e.getAsJsonObject(), "id"));
        }
        return ids;
    }

    /** The products of the project (param partId) in the city asked for, in the order of the sort asked for. */
    private static List<JsonObject> project(JsonArray taos, JsonArray labels, Map<String, String> p) {
        String id = p.get("partId") == null ? "0" : p.get("partId");
        Map<String, String> q = new HashMap<>();
        JsonObject label = find(labels, id, false);
        if (label == null && find(labels, id, true) != null) {
            label = find(labels, id, true);
            q.put("labelID", id);
        }
        q.put("page", "1");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : label != null ? page(taos, labels, label, q, Integer.MAX_VALUE) : taos) {
            JsonObject row = e.getAsJsonObject();
            String city = p.get("city");
            boolean inPart = label != null || "0".equals(id) || Arrays.asList(str(row, "part_ids").split(",")).contains(id);
            if (inPart && (city == null || city.isEmpty() || "全国".equals(city) || city.equals(str(row, "city")))) {
                rows.add(row);
            }
        }
        String sort = String.valueOf(p.get("sort"));
        final String field = "2".equals(sort) ? "sales" : "3".equals(sort) ? "cases" : "9".equals(sort) ? "id"
                : "5".equals(sort) || "6".equals(sort) ? "price_discount" : null;
        if (field != null) {
            final int direction = "5".equals(sort) ? 1 : -1;
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return direction * Double.compare(Double.parseDouble(str(a, field)), Double.parseDouble(str(b, field)));
                }
            });
        }
        return rows;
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

    /** The page asked for of the rows that belong to the channel. */
    private static JsonArray page(JsonArray rows, JsonArray labels, JsonObject label, Map<String, String> p) {
        return page(rows, labels, label, p, PAGE_SIZE);
    }

    private static JsonArray page(JsonArray rows, JsonArray labels, JsonObject label, Map<String, String> p, int size) {
        Set<String> all = new HashSet<>();
        for (JsonElement e : labels) {
            all.add(str(e.getAsJsonObject(), "id"));
            all.addAll(finer(e.getAsJsonObject()));
        }
        Set<String> mine = new HashSet<>();
        String picked = p.get("labelID");
        if (picked != null && !picked.isEmpty() && !"0".equals(picked)) {
            mine.add(picked);
        } else {
            mine.add(str(label, "id"));
            mine.addAll(finer(label));
        }
        int page = p.get("page") != null && p.get("page").matches("\\d+") ? Math.max(1, Integer.parseInt(p.get("page"))) : 1;
        JsonArray out = new JsonArray();
        int hits = 0;
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            List<String> ids = Arrays.asList((row.has("part_ids") ? str(row, "part_ids") : str(row, "cates")).split("[,|]"));
            boolean belongs = !Collections.disjoint(ids, mine)
                    || ids.contains(str(label, "pid")) && Collections.disjoint(ids, all);
            if (belongs && hits++ >= (page - 1) * size && out.size() < size) {
                out.add(row);
            }
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
