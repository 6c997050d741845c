/*
 * Stand-in for the app's chat server: stores the private messages and relays them over a websocket
 * (Java-WebSocket, on its own localhost port). The app's websocket request reaches BackendServer through the
 * host setting and is redirected here (307); the app connects with ?uid=USER. Endpoint files say "do": "chat.NAME":
 *   chat.list        the conversations of param uid: the other user, the last message, noread = unread messages to uid
 *   chat.chatmess    the messages between uid and param id, oldest first, 10 a page from the newest (param page)
 *   chat.page        the private-message page (appchat/index, DirectWebView) of param id, a chat counterpart or a user:
 *                    its name, the last messages with uid, and a hospital account's hospital and products; else "404"
 *   chat.send        stores a message from uid to param id (content, classid, group_id) and pushes it to id's sockets;
 *                    refuses one without uid, and an id that is neither in table chat nor a user (table users) nor a visitor
 *   chat.show        message/show: the switches, and the visitor id (user.user_id) of the device that param imei names,
 *                    which a signed-out user chats as: the same for the same device, a new one (from 90000001, table
 *                    visitors) for a new device; no user without imei
 *   chat.autosend    the account of param hos_id (its first row in table chat) greets the signed-in uid, once for each
 *                    greeting: about the product tao_id (table tao), else, by param pos, for following ("9") or visiting
 *                    the hospital; refused without uid or an account for hos_id
 *   chat.autosendtoymt  stores for the account of hos_id what uid looked at (obj_type, obj_id; table chat_traces),
 *                    refused likewise and without obj_type or obj_id
 *   chat.updateread  marks the messages from param id to uid read
 *   chat.count       the unread counts of param uid (NewsNumberData): sixin_num = unread messages, zong_num the sum
 *   chat.consultcard      the options of the consultation card (table consult_card_option) and uid's card (consult_cards)
 *   chat.consultcardbychat  uid's card as a chat card (id 0 when uid has none): obj_id, obj_type "5", guiji title/image
 *   chat.consultcardsave  checks and stores uid's card: sex, age, height, weight, cosmetology_experience and
 *                         improve_position ("2, 5"), style, content_desc, is_show, phone_number, image_aggregate
 *                         (the app's [{"img": ...}]); a card without the body data, experience, parts or photos is refused
 * A socket may send {"id": TO, "content": ..., "group_id": ..., "classid": ...}: stored and relayed the same way, from
 * the socket's uid. Every push is the stored row: msg_id, fromUserId, toUserId, group_id, content, classid, dateTime,
 * timeSet, user_avatar, read. Rows live in BackendServer's tables: chat_messages, and chat (the users one can chat
 * with: id, title, hos_id, hos_name, group_id, user_avatar, ... as chat/index answers them).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class ChatStandIn extends WebSocketServer {
    private static final int PAGE_SIZE = 10;

    private final BackendServer server;
    private final Map<WebSocket, String> users = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    ChatStandIn(BackendServer server) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.server = server;
        setReuseAddr(true);
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    String url() {
        return "http://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String uid = "0";
        String query = URI.create(handshake.getResourceDescriptor()).getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                if (kv.startsWith("uid=")) {
                    uid = decode(kv.substring(4));
                }
            }
        }
        users.put(conn, uid);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject m = new JsonParser().parse(message).getAsJsonObject();
        Map<String, String> p = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : m.entrySet()) {
            p.put(e.getKey(), e.getValue().getAsString());
        }
        p.put("uid", users.get(conn));
        synchronized (server) {
            send(p);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    /** An endpoint "chat.NAME", called under BackendServer's lock. */
    JsonObject serve(String name, Map<String, String> p) {
        switch (name) {
            case "list":
                return answer("1", list(p.get("uid")));
            case "chatmess":
                return answer("1", history(p.get("uid"), p.get("id"), p.get("page")));
            case "page":
                return page(p.get("uid"), p.get("id"));
            case "send":
                return send(p);
            case "updateread":
                for (JsonElement e : server.table("chat_messages")) {
                    JsonObject r = e.getAsJsonObject();
                    if (is(r, "fromUserId", p.get("id")) && is(r, "toUserId", p.get("uid"))) {
                        r.addProperty("read", "1");
                    }
                }
                return answer("1", new JsonObject());
            case "count":
                int unread = 0;
                for (JsonElement e : server.table("chat_messages")) {
                    JsonObject r = e.getAsJsonObject();
                    if (is(r, "toUserId", p.get("uid")) && !is(r, "read", "1")) {
                        unread++;
                    }
                }
                JsonObject count = new JsonObject();
                for (String k : new String[]{"ask_num", "share_num", "notice_num", "agree_num", "follow_num"}) {
                    count.addProperty(k, "0");
                }
                count.addProperty("sixin_num", String.valueOf(unread));
                count.addProperty("zong_num", String.valueOf(unread));
                return answer("1", count);
            case "consultcard":
                JsonObject card = new JsonObject();
                card.add("card_option", server.table("consult_card_option").get(0));
                JsonObject info = card(p.get("uid"));
                card.add("user_card_info", info != null ? info : emptyCard(p.get("uid")));
                return answer("1", card);
            case "consultcardbychat":
                JsonObject mine = card(p.get("uid"));
                JsonObject chatCard = new JsonObject();
                chatCard.addProperty("id", mine == null ? 0 : mine.get("id").getAsInt());
                if (mine != null) {
                    chatCard.addProperty("obj_id", mine.get("id").getAsString());
                    chatCard.addProperty("obj_type", "5");
                    JsonObject guiji = new JsonObject();
                    guiji.addProperty("title", "咨询人信息卡");
                    guiji.addProperty("msg_title", "我的咨询人信息卡");
                    JsonArray images = mine.getAsJsonArray("image_aggregate");
                    guiji.addProperty("image", images.size() > 0 ? field(images.get(0).getAsJsonObject(), "post_img") : "");
                    guiji.addProperty("url", "");
                    chatCard.add("guiji", guiji);
                }
                return answer("1", chatCard);
            case "consultcardsave":
                return saveCard(p);
            case "show":
                JsonObject show = new JsonObject();
                show.addProperty("shenhe", "0");
                show.addProperty("phone", "400-000-1234");
                show.addProperty("nologinchat", "1");
                if (!empty(p.get("imei"))) {
                    JsonObject user = new JsonObject();
                    user.addProperty("user_id", visitor(p.get("imei")));
                    user.addProperty("img", "");
                    show.add("user", user);
                }
                return answer("1", show);
            case "autosend":
            case "autosendtoymt":
                JsonObject account = empty(p.get("hos_id")) ? null : server.row("chat", "hos_id", p.get("hos_id"));
                if (account == null || empty(p.get("uid"))) {
                    return answer("0", new JsonObject());
                }
                return "autosend".equals(name) ? greet(account, p) : trace(account, p);
            default:
                throw new IllegalArgumentException("no chat endpoint " + name);
        }
    }

    private JsonObject send(Map<String, String> p) {
        String from = p.get("uid");
        String to = p.get("id");
        String content = p.get("content");
        if (empty(from) || empty(to) || content == null || content.trim().isEmpty() || !known(to)) {
            return answer("0", new JsonObject());
        }
        JsonArray rows = server.table("chat_messages");
        String groupId = p.get("group_id");
        if (empty(groupId)) {
            groupId = last(conversation(from, to), "group_id");
        }
        Date now = new Date();
        JsonObject row = new JsonObject();
        row.addProperty("msg_id", String.valueOf(rows.size() == 0 ? 1
                : Long.parseLong(rows.get(rows.size() - 1).getAsJsonObject().get("msg_id").getAsString()) + 1));
        row.addProperty("fromUserId", from);
        row.addProperty("toUserId", to);
        row.addProperty("group_id", groupId);
        row.addProperty("content", content);
        row.addProperty("classid", empty(p.get("classid")) ? "1" : p.get("classid"));
        row.addProperty("dateTime", String.valueOf(now.getTime() / 1000));
        row.addProperty("timeSet", new SimpleDateFormat("H:mm").format(now));
        JsonObject sender = profile(from);
        row.addProperty("user_avatar", sender != null && sender.has("user_avatar") ? sender.get("user_avatar").getAsString() : "");
        row.addProperty("read", "0");
        rows.add(row);
        for (Map.Entry<WebSocket, String> u : users.entrySet()) {
            if (to.equals(u.getValue()) && u.getKey().isOpen()) {
                u.getKey().send(row.toString());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("msg_id", row.get("msg_id").getAsString());
        return answer("1", data);
    }

    /** The visitor id of the device imei, a new one for a device not seen before. */
    private String visitor(String imei) {
        JsonArray visitors = server.table("visitors");
        JsonObject seen = server.row("visitors", "imei", imei);
        if (seen != null) {
            return field(seen, "user_id");
        }
        JsonObject v = new JsonObject();
        v.addProperty("imei", imei);
        v.addProperty("user_id", String.valueOf(90000001 + visitors.size()));
        visitors.add(v);
        return field(v, "user_id");
    }

    /** The hospital's account greets uid about the product, the follow or the visit, unless it already has. */
    private JsonObject greet(JsonObject account, Map<String, String> p) {
        JsonObject product = server.row("tao", "id", p.get("tao_id"));
        String content = product != null ? "您好，看到您在看「" + field(product, "title") + "」，有什么想了解的可以随时问我"
                : "9".equals(p.get("pos")) ? "感谢关注" + field(account, "hos_name") + "，有什么想了解的可以随时问我"
                : "您好，欢迎来到" + field(account, "hos_name") + "，有什么想了解的可以随时问我";
        for (JsonObject r : conversation(field(account, "id"), p.get("uid"))) {
            if (is(r, "fromUserId", field(account, "id")) && is(r, "content", content)) {
                return answer("1", new JsonObject());
            }
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("uid", field(account, "id"));
        m.put("id", p.get("uid"));
        m.put("group_id", field(account, "group_id"));
        m.put("content", content);
        return send(m);
    }

    /** Stores for the hospital's account what uid looked at. */
    private JsonObject trace(JsonObject account, Map<String, String> p) {
        if (empty(p.get("obj_type")) || empty(p.get("obj_id"))) {
            return answer("0", new JsonObject());
        }
        JsonObject row = new JsonObject();
        row.addProperty("to", field(account, "id"));
        for (String k : new String[]{"uid", "hos_id", "obj_type", "obj_id"}) {
            row.addProperty(k, p.get(k));
        }
        row.addProperty("dateTime", String.valueOf(System.currentTimeMillis() / 1000));
        server.table("chat_traces").add(row);
        return answer("1", new JsonObject());
    }

    private JsonObject card(String uid) {
        for (JsonElement e : server.table("consult_cards")) {
            if (is(e.getAsJsonObject(), "user_id", uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject emptyCard(String uid) {
        JsonObject c = new JsonObject();
        c.addProperty("id", 0);
        c.addProperty("user_id", uid);
        for (String k : new String[]{"sex", "age", "height", "weight", "style"}) {
            c.addProperty(k, 0);
        }
        c.add("cosmetology_experience", new JsonArray());
        c.add("improve_position", new JsonArray());
        c.addProperty("content_desc", "");
        c.addProperty("is_show", 1);
        c.addProperty("phone_number", "");
        c.add("image_aggregate", new JsonArray());
        return c;
    }

    private JsonObject saveCard(Map<String, String> p) {
        String uid = p.get("uid");
        JsonArray experience = ints(p.get("cosmetology_experience"));
        JsonArray position = ints(p.get("improve_position"));
        JsonArray images = new JsonArray();
        if (p.get("image_aggregate") != null) {
            for (JsonElement e : new JsonParser().parse(p.get("image_aggregate")).getAsJsonArray()) {
                JsonObject img = new JsonObject();
                img.addProperty("post_img", field(e.getAsJsonObject(), "img"));
                img.addProperty("show_small_img", field(e.getAsJsonObject(), "img"));
                images.add(img);
            }
        }
        String[] body = {"sex", "age", "height", "weight"};
        for (String k : body) {
            if (p.get(k) == null || Integer.parseInt(p.get(k)) <= 0) {
                return answer("0", new JsonObject());
            }
        }
        if (empty(uid) || experience.size() == 0 || position.size() == 0 || images.size() == 0) {
            return answer("0", new JsonObject());
        }
        JsonObject c = card(uid);
        if (c == null) {
            c = emptyCard(uid);
            c.addProperty("id", server.table("consult_cards").size() + 1);
            server.table("consult_cards").add(c);
        }
        for (String k : body) {
            c.addProperty(k, Integer.parseInt(p.get(k)));
        }
        JsonArray style = ints(p.get("style"));
        c.addProperty("style", style.size() > 0 ? style.get(0).getAsInt() : 0);
        c.add("cosmetology_experience", experience);
        c.add("improve_position", position);
        c.addProperty("content_desc", p.get("content_desc") == null ? "" : p.get("content_desc"));
        c.addProperty("is_show", "1".equals(p.get("is_show")) ? 1 : 0);
        c.addProperty("phone_number", p.get("phone_number") == null ? "" : p.get("phone_number"));
        c.add("image_aggregate", images);
        JsonObject o = answer("1", new JsonObject());
        o.addProperty("message", "保存成功");
        return o;
    }

    /** "2, 5" as [2, 5]. */
    private static JsonArray ints(String list) {
        JsonArray a = new JsonArray();
        if (list != null) {
            for (String v : list.split(",")) {
                if (!v.trim().isEmpty()) {
                    a.add(Integer.parseInt(v.trim()));
                }
            }
        }
        return a;
    }

    private JsonArray list(String uid) {
        Map<String, List<JsonObject>> byUser = new LinkedHashMap<>();
        for (JsonElement e : server.table("chat_messages")) {
            JsonObject r = e.getAsJsonObject();
            String other = is(r, "fromUserId", uid) ? r.get("toUserId").getAsString()
                    : is(r, "toUserId", uid) ? r.get("fromUserId").getAsString() : null;
            if (other != null) {
                byUser.computeIfAbsent(other, k -> new ArrayList<>()).add(r);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> c : byUser.entrySet()) {
            List<JsonObject> msgs = c.getValue();
            JsonObject lastMsg = msgs.get(msgs.size() - 1);
            int noread = 0;
            for (JsonObject r : msgs) {
                if (is(r, "fromUserId", c.getKey()) && !is(r, "read", "1")) {
                    noread++;
                }
            }
            JsonObject other = profile(c.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("id", c.getKey());
            row.addProperty("message", lastMsg.get("content").getAsString());
            row.addProperty("timeSet", lastMsg.get("timeSet").getAsString());
            row.addProperty("dateTime", lastMsg.get("dateTime").getAsString());
            row.addProperty("noread", String.valueOf(noread));
            row.addProperty("fromName", field(other, "title"));
            row.addProperty("hos_id", field(other, "hos_id"));
            row.addProperty("hos_name", field(other, "hos_name"));
            row.addProperty("group_id", lastMsg.get("group_id").getAsString());
            row.addProperty("userImg", field(other, "user_avatar"));
            out.add(row);
        }
        out.sort((a, b) -> Long.compare(Long.parseLong(b.get("dateTime").getAsString()), Long.parseLong(a.get("dateTime").getAsString())));
        JsonArray a = new JsonArray();
        out.forEach(a::add);
        return a;
    }

    private JsonArray history(String uid, String id, String page) {
        List<JsonObject> msgs = conversation(uid, id);
        int p = empty(page) ? 1 : Integer.parseInt(page);
        JsonArray a = new JsonArray();
        for (int k = Math.max(0, msgs.size() - p * PAGE_SIZE); k < msgs.size() - (p - 1) * PAGE_SIZE; k++) {
            a.add(msgs.get(k));
        }
        return a;
    }

    private List<JsonObject> conversation(String a, String b) {
        List<JsonObject> msgs = new ArrayList<>();
        for (JsonElement e : server.table("chat_messages")) {
            JsonObject r = e.getAsJsonObject();
            if (is(r, "fromUserId", a) && is(r, "toUserId", b) || is(r, "fromUserId", b) && is(r, "toUserId", a)) {
                msgs.add(r);
            }
        }
        return msgs;
    }

    private JsonObject profile(String id) {
        for (JsonElement e : server.table("chat")) {
            if (is(e.getAsJsonObject(), "id", id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The private-message page of param id: its name, the last messages with uid, a hospital account's hospital and products. */
    private JsonObject page(String uid, String id) {
        JsonObject who = profile(id);
        JsonObject user = null;
        for (JsonElement e : server.table("users")) {
            if (is(e.getAsJsonObject(), "id", id)) {
                user = e.getAsJsonObject();
            }
        }
        if (who == null && user == null) {
            JsonObject none = answer("404", new JsonObject());
            none.addProperty("message", "该用户不存在");
            return none;
        }
        JsonObject d = new JsonObject();
        d.addProperty("title", who != null ? field(who, "title") : field(user, "nickname"));
        d.add("messages", history(uid, id, null));
        JsonArray hospital = new JsonArray();
        JsonArray products = new JsonArray();
        if (who != null && !empty(field(who, "hos_id"))) {
            hospital.add(who);
            for (JsonElement e : server.table("tao")) {
                if (is(e.getAsJsonObject(), "hos_id", field(who, "hos_id"))) {
                    products.add(e);
                }
            }
        }
        d.add("hospital", hospital);
        d.add("products", products);
        return answer("1", d);
    }

    /** One that can be written to: a chat counterpart, a user or a visitor. */
    private boolean known(String id) {
        if (profile(id) != null) {
            return true;
        }
        for (JsonElement e : server.table("users")) {
            if (is(e.getAsJsonObject(), "id", id) || is(e.getAsJsonObject(), "_id", id)) {
                return true;
            }
        }
        return server.row("visitors", "user_id", id) != null;
    }

    private static String last(List<JsonObject> msgs, String field) {
        return msgs.isEmpty() ? "" : field(msgs.get(msgs.size() - 1), field);
    }

    private static String field(JsonObject o, String k) {
        return o != null && o.has(k) ? o.get(k).getAsString() : "";
    }

    private static boolean is(JsonObject r, String k, String v) {
        return v != null && r.has(k) && v.equals(r.get(k).getAsString());
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty() || "0".equals(v);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static JsonObject answer(String code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", "1".equals(code) ? "成功" : "失败");
        o.add("data", data);
        return o;
    }
}
