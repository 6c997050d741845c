/*
 * Stand-in for the forum part of the app's backend where an answer is put together from several of
 * BackendServer's tables (it only reads them). An endpoint file says "do": "forum.NAME" to be answered here.
 *   posts      the diary books and posts (id, user_id, user_name, user_img, title, content, agree_num, askorshare,
 *              p_id "0", sharetime; taoData, taolist, tag, hosDoc as the app reads them)
 *   diary_pages   the pages of the diary books: the same fields, p_id the book
 *   replies    the comments that forum/replypost stores (qid the post, cid the comment replied to, uid, content)
 *   agrees, collects, follows, users   likes (id, uid), collections (objid, uid), follows (objid, uid), nicknames
 *   shareinfo      one diary or post (param "id") with its author, its first three comments, its pages (a diary
 *                  book's posts whose p_id is its id) and, for the user (param "uid"), is_agree, is_collect,
 *                  is_following; an unknown id answers code "404"
 *   page       the web page (bbs/p/ID) of a post, diary page, question (asks) or a post that a list shows (videos,
 *              doctor_say, channel_diary, tao_diary, home_feed): shareinfo with all its comments; a question post
 *              (askorshare "0") seen by a signed-in user (uid) also has "answer": [{"id"}] (the link to answer it)
 *   postreplylist  the comments on a post (param "id"), newest first, each with its replies, 20 a page
 *   otherList      baike/otherList: a baike's lists by param "flag": "1" diaries and "6" posts (posts), "2" questions
 *                  (asks), "3" products (tao) whose title holds param "key"; "4" doctors, "5" hospitals; 20 a page
 *   delpost        the user's (param "uid") comment (param reply "1") or diary or post (else) with param "id" is removed
 *   share          a diary page (uid, content, image, sharetime) into the diary book "noteid"; without noteid a new book
 *                  titled "notetitle" is made in posts first
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class ForumStandIn {
    private static final int PAGE_SIZE = 20;

    private final BackendServer server;
    private final Map<String, String> p;

    private ForumStandIn(BackendServer server, Map<String, String> p) {
        this.server = server;
        this.p = p;
    }

    static JsonObject serve(BackendServer server, String name, Map<String, String> p) {
        ForumStandIn forum = new ForumStandIn(server, p);
        switch (name) {
            case "shareinfo":
                JsonObject post = forum.row("posts", "id", p.get("id"));
                if (post == null) {
                    post = forum.row("diary_pages", "id", p.get("id"));
                }
                if (post == null) {
                    return answer("404", "该内容已被删除", new JsonPrimitive(""));
                }
                return answer("1", "成功", forum.shareinfo(post));
            case "page":
                JsonObject shown = forum.shown(p.get("id"));
                if (shown == null) {
                    return answer("404", "该内容已被删除", new JsonPrimitive(""));
                }
                JsonObject page = forum.shareinfo(shown);
                page.add("replyList", forum.comments(p.get("id"), 1, Integer.MAX_VALUE));
                if ("0".equals(str(page, "askorshare")) && p.get("uid") != null && !p.get("uid").matches("0?")) {
                    JsonObject question = new JsonObject();
                    question.add("id", page.get("id"));
                    JsonArray answer = new JsonArray();
                    answer.add(question);
                    page.add("answer", answer);
                }
                return answer("1", "成功", page);
            case "otherList":
                return answer("1", "成功", forum.otherList());
            case "delpost":
                return forum.delete() ? answer("1", "删除成功", new JsonPrimitive("")) : answer("0", "删除失败", new JsonPrimitive(""));
            case "postreplylist":
                JsonObject list = new JsonObject();
                list.add("list", forum.comments(p.get("id"), p.get("page") == null ? 1 : Integer.parseInt(p.get("page")), PAGE_SIZE));
                return answer("1", "成功", list);
            case "share":
                return forum.share();
            default:
                return answer("0", "no forum endpoint " + name, new JsonPrimitive(""));
        }
    }

    /** The post, diary page, question or listed post (feeds, doctor talks, videos) with this id, its "id" set. */
    private JsonObject shown(String id) {
        String[][] places = {{"posts", "id"}, {"diary_pages", "id"}, {"asks", "id"}, {"videos", "id"}, {"doctor_say", "q_id"},
                {"channel_diary", "_id"}, {"tao_diary", "_id"}, {"home_feed", "_id"}};
        for (String[] place : places) {
            for (JsonElement e : server.table(place[0])) {
                JsonObject r = e.getAsJsonObject().has("post") ? e.getAsJsonObject().getAsJsonObject("post") : e.getAsJsonObject();
                if (id != null && id.equals(str(r, place[1]))) {
                    JsonObject copy = r.deepCopy();
                    copy.addProperty("id", id);
                    return copy;
                }
            }
        }
        return null;
    }

    private JsonObject shareinfo(JsonObject post) {
        String id = post.get("id").getAsString();
        String uid = p.get("uid");
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        for (String field : new String[]{"title", "content", "askorshare", "p_id", "sharetime"}) {
            d.addProperty(field, str(post, field));
        }
        d.addProperty("selfPageType", "45");
        d.addProperty("is_youth_model", "0");
        String authorId = str(post, "user_id");
        JsonObject user = new JsonObject();
        user.addProperty("id", authorId);
        user.addProperty("name", str(post, "user_name"));
        user.addProperty("avatar", str(post, "user_img"));
        user.addProperty("is_following", has("follows", "objid", authorId, uid) ? "1" : "0");
        d.add("userdata", user);

        int agrees = count("agrees", "id", id, null);
        d.addProperty("agree_num", String.valueOf(toInt(str(post, "agree_num")) + agrees));
        d.addProperty("is_agree", has("agrees", "id", id, uid) ? "1" : "0");
        d.addProperty("is_collect", has("collects", "objid", id, uid) ? "1" : "0");

        d.addProperty("answer_num", String.valueOf(topComments(id).size()));
        d.add("replyList", comments(id, 1, 3));

        JsonArray pages = new JsonArray();
        for (JsonElement e : server.table("diary_pages")) {
            JsonObject page = e.getAsJsonObject();
            if (id.equals(str(page, "p_id"))) {
                JsonObject item = new JsonObject();
                String pageId = str(page, "id");
                for (String field : new String[]{"id", "title", "content", "sharetime", "url"}) {
                    item.addProperty(field, str(page, field));
                }
                item.addProperty("agree_num", String.valueOf(toInt(str(page, "agree_num")) + count("agrees", "id", pageId, null)));
                item.addProperty("is_agree", has("agrees", "id", pageId, uid) ? "1" : "0");
                pages.add(item);
            }
        }
        d.add("list", pages);
        for (String field : new String[]{"taoData", "taolist", "tag"}) {
            d.add(field, post.has(field) ? post.get(field) : new JsonArray());
        }
        d.add("hosDoc", post.has("hosDoc") ? post.get("hosDoc") : new JsonObject());
        return d;
    }

    private JsonObject share() {
        String book = p.get("noteid");
        if (book == null || book.isEmpty()) {
            String title = p.get("notetitle");
            if (title == null || title.isEmpty()) {
                return answer("0", "请填写日记标题", new JsonPrimitive(""));
            }
            book = nextId("posts");
            JsonObject b = new JsonObject();
            b.addProperty("id", book);
            b.addProperty("q_id", book);
            b.addProperty("user_id", p.get("uid"));
            b.addProperty("title", title);
            b.addProperty("content", p.get("content"));
            b.addProperty("askorshare", "1");
            b.addProperty("p_id", "0");
            b.addProperty("agree_num", "0");
            b.add("event_params", new JsonObject());
            server.table("posts").add(b);
        }
        JsonObject page = new JsonObject();
        page.addProperty("id", nextId("diary_pages"));
        page.addProperty("p_id", book);
        page.addProperty("user_id", p.get("uid"));
        for (String field : new String[]{"content", "image", "sharetime"}) {
            page.addProperty(field, p.get(field) == null ? "" : p.get(field));
        }
        page.addProperty("title", str(page, "sharetime"));
        page.addProperty("agree_num", "0");
        page.add("event_params", new JsonObject());
        server.table("diary_pages").add(page);
        return answer("1", "发表成功", page);
    }

    private String nextId(String table) {
        int max = 0;
        for (JsonElement e : server.table(table)) {
            max = Math.max(max, toInt(str(e.getAsJsonObject(), "id")));
        }
        return String.valueOf(max + 1);
    }

    private JsonArray otherList() {
        String flag = p.get("flag") == null ? "" : p.get("flag");
        String table = "2".equals(flag) ? "asks" : "3".equals(flag) ? "tao" : "4".equals(flag) ? "doctors" : "5".equals(flag) ? "hospitals" : "posts";
        boolean byKey = !"4".equals(flag) && !"5".equals(flag);
        String key = p.get("key") == null ? "" : p.get("key");
        int page = p.get("page") == null ? 1 : Integer.parseInt(p.get("page"));
        JsonArray hits = new JsonArray();
        for (JsonElement e : server.table(table)) {
            if (!byKey || str(e.getAsJsonObject(), "title").contains(key)) {
                hits.add(e);
            }
        }
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * PAGE_SIZE; k < hits.size() && k < page * PAGE_SIZE; k++) {
            out.add(hits.get(k));
        }
        return out;
    }

    private boolean delete() {
        String id = p.get("id");
        String uid = p.get("uid");
        String[][] places = "1".equals(p.get("reply")) ? new String[][]{{"replies", "uid"}} : new String[][]{{"posts", "user_id"}, {"diary_pages", "user_id"}};
        for (String[] place : places) {
            JsonObject r = row(place[0], "id", id);
            if (r != null && uid != null && uid.equals(str(r, place[1]))) {
                server.table(place[0]).remove(r);
                return true;
            }
        }
        return false;
    }

    /** The comments (cid empty or "0") on a post, newest first. */
    private JsonArray topComments(String qid) {
        JsonArray out = new JsonArray();
        JsonArray replies = server.table("replies");
        for (int i = replies.size() - 1; i >= 0; i--) {
            JsonObject r = replies.get(i).getAsJsonObject();
            String cid = str(r, "cid");
            if (qid != null && qid.equals(str(r, "qid")) && (cid.isEmpty() || "0".equals(cid))) {
                out.add(r);
            }
        }
        return out;
    }

    private JsonArray comments(String qid, int page, int size) {
        JsonArray top = topComments(qid);
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * size; k < top.size() && k < page * size; k++) {
            JsonObject r = top.get(k).getAsJsonObject();
            String rid = str(r, "id");
            JsonObject c = comment(r);
            c.addProperty("agree_num", String.valueOf(count("agrees", "id", rid, null)));
            c.addProperty("is_agree", has("agrees", "id", rid, p.get("uid")) ? "1" : "0");
            c.add("pic", new JsonArray());
            c.add("tao", new JsonObject());
            JsonArray list = new JsonArray();
            for (JsonElement e : server.table("replies")) {
                if (rid.equals(str(e.getAsJsonObject(), "cid"))) {
                    list.add(comment(e.getAsJsonObject()));
                }
            }
            c.add("list", list);
            c.addProperty("reply_num", String.valueOf(list.size()));
            out.add(c);
        }
        return out;
    }

    /** A stored reply as the app reads it: id, content and the writer's userdata. */
    private JsonObject comment(JsonObject r) {
        JsonObject c = new JsonObject();
        c.addProperty("id", str(r, "id"));
        c.addProperty("content", str(r, "content"));
        JsonObject writer = row("users", "id", str(r, "uid"));
        JsonObject user = new JsonObject();
        user.addProperty("id", str(r, "uid"));
        user.addProperty("name", writer != null ? str(writer, "nickname") : "");
        user.addProperty("avatar", writer != null ? str(writer, "img") : "");
        user.addProperty("lable", "刚刚");
        c.add("userdata", user);
        return c;
    }

    private JsonObject row(String table, String field, String value) {
        for (JsonElement e : server.table(table)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows whose field is value (and, uid given, whose uid is it). */
    private int count(String table, String field, String value, String uid) {
        int n = 0;
        for (JsonElement e : server.table(table)) {
            JsonObject r = e.getAsJsonObject();
            if (value.equals(str(r, field)) && (uid == null || uid.equals(str(r, "uid")))) {
                n++;
            }
        }
        return n;
    }

    private boolean has(String table, String field, String value, String uid) {
        return uid != null && !uid.isEmpty() && !"0".equals(uid) && count(table, field, value, uid) > 0;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject answer(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }
}
