/*
 * Stand-in for the channel page's part of the app's backend (channel/getPartAllLabel, channel/partdetails), whose
 * rules don't fit BackendServer's declarative endpoints. An endpoint file says "do": "channel.NAME"; this gives the
 * values that the endpoint's "data" template is filled with. It reads (never changes) BackendServer's tables:
 *   channel_labels  the project labels of each part (pid): id, name, list = its finer labels (id, name)
 *   tao (part_ids), hospitals, doctors, channel_diary (cates |1|11|)   a channel's lists, by their project ids
 * A channel is a label (param parentLabelID) of a part; labelID picks one of its finer labels. A row belongs to the
 * channel when its project ids hold the label picked (or, with none picked, the label or one of its finer labels),
 * or (a hospital, doctor or diary, not a product) hold the part and no label at all. Lists come in pages of 10 (param "page", first 1).
 *   labels       $rows: the labels of the channel's part, each with its finer labels
 *   partdetails  the list that listType asks for, the others empty: 1 $tao, 2 $hospitals, 3 $doctors, 4 $diaries;
 *                $row: the channel's label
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

import java.util.Arrays;
import java.util.Collections;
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

    /** The page asked for of the rows that belong to the channel. */
    private static JsonArray page(JsonArray rows, JsonArray labels, JsonObject label, Map<String, String> p) {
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
                    || !row.has("part_ids") && ids.contains(str(label, "pid")) && Collections.disjoint(ids, all);
            if (belongs && hits++ >= (page - 1) * PAGE_SIZE && out.size() < PAGE_SIZE) {
                out.add(row);
            }
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
