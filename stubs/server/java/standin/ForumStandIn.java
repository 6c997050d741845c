/*
 * Stand-in for the forum part of the app's backend where an answer is put together from several of
 * BackendServer's tables (it reads them; share and ask add rows). An endpoint file says "do": "forum.NAME" to be answered here.
 *   asks       the questions (askorshare "0": title, jumpUrl, answer_num, user_id, user_name, content, answers), newest first
 *   posts      the diary books and posts (id, user_id, user_name, user_img, title, content, agree_num, askorshare,
 *              p_id "0", sharetime; taoData, taolist, tag, hosDoc as the app reads them)
 *   diary_pages   the pages of the diary books: the same fields, p_id the book
 *   replies    the comments that forum/replypost stores (qid the post, cid the comment replied to, uid, content; set_tid "1" a pinned comment)
 *   agrees, collects, follows, users   likes (id, uid), collections (objid, uid), follows (objid, uid), nicknames
 *   shareinfo      one diary or post (param "id") with its author, its body (contentList), its first three comments,
 *                  its pages (a diary book's posts whose p_id is its id) and, for the user (param "uid"), is_agree,
 *                  is_collect, is_following; an unknown id answers code "404"
 *   page       the web page (bbs/p/ID) of a post, diary page, question (asks) or a post that a list shows (videos,
 *              doctor_say, channel_diary, tao_diary, home_feed): shareinfo with all its comments (a question's row may
 *              hold its "answers" as comments); a question post (askorshare "0") seen by a signed-in user (uid) also has
 *              "answer": [{"id"}] (the link to answer it), and a diary seen by its writer "more": [{}] (the link to its
 *              details, 6013); asked by the app's post screen (param "device") each comment has a floor link
 *              ("floors": link, louc, userid, name); with param "userid" (a floor) only that user's comments
 *   button     the post screen's bottom bar (forum/button) for any post that page serves: its writer (user_id), kind
 *              (askorshare), p_id, moban; isShow "1" for a diary page, with the book's pages before and after it
 *              (prevPage, nextPage; "0": none)
 *   postreplylist  the comments on a post (param "id"), newest first, each with its replies, 20 a page
 *   otherList      baike/otherList: a baike's lists by param "flag": "1" diaries and "6" posts (posts), "2" questions
 *                  (asks), "3" products (tao) whose title holds param "key"; "4" doctors, "5" hospitals of the project's
 *                  part (cates holds the part of "id", see chat, or "parentId"); 20 a page
 *   chat           home/chat: the posts of the part "id" (cates holds it; a baike's id stands for its partId), 20 a page
 *   delpost        the user's (param "uid") comment (param reply "1") or diary or post (else) with param "id" is removed
 *   share          a diary page (uid, content, image, sharetime: today when not sent) into the diary book "noteid"; without
 *                  noteid a new book titled "notetitle" (its content too, which the lists show) is made in posts first, in
 *                  the parts of "cateid" (cates |1090|1|11|...), with its writer's name, its page, its link in the lists
 *                  (appmurl: the diary screen's 5426, as the data's diary books have), the bottom bar's fields
 *                  (forum/button) and the doctor (userid), hospital (hosid), price (fee), product (taoid) and date that it
 *                  was started with
 *   postlist       the diaries and posts of a part (cateid: one of the row's cates) and a city (param city), 10 a page;
 *                  with param type, only those whose askorshare is type (the diary lists send "1", diary books);
 *                  sort "2" the last commented first, "3" the most liked first, else the newest first
 *   getpostinfo    the details that a diary book's writer gives it (title, money, hosname, hos_id, docname, doc_id, the
 *                  ratings service, effect, pf_doctor, pic [{img, weight, pic_id}]); "0" for what isn't given
 *   sharetwo       with content, a supplement to a diary (kept in diarypages); without, the writer's (uid) details of
 *                  the diary book "id" (the fields above, pictures as file1..file4, pic_id the comma-separated ids of
 *                  the pictures cleared, "0" for none), refused for another's diary
 *   video          bbs/video: the video of the post "id" first, then the other videos, 10 a page, with their likes and
 *                  comments counted from agrees and replies (isAgree for "uid")
 *   otherdiary     bbs/otherdiary: other diaries (askorshare "1") of the part of the diary or post "id" (a diary page:
 *                  its book), 10 a page
 *   mydiary, diarylist   the diary books (posts: askorshare "1", p_id "0") of the user (mydiary: param "id", 20 a page;
 *                  diarylist: "uid", in the diary writer's shape: t_id the book, _id its product, its doctor and hospital)
 *   ask            a new post (forum/ask) by a known user (param "uid"), stored with its author and page URL as the lists
 *                  read it: a question (askorshare "0", the default) first in asks, where bbs/asklist, search and the post
 *                  page find it, any other kind in posts; answers its id, url and onelogin "1" when the user has no post in
 *                  posts yet (diary books aside)
 */
package standin;

import static standin.BackendServer.answer;
import static standin.BackendServer.set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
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
                JsonObject post = server.row("posts", "id", p.get("id"));
                if (post == null) {
                    post = server.row("diary_pages", "id", p.get("id"));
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
                JsonArray replies = forum.comments(p.get("id"), 1, Integer.MAX_VALUE);
                if (shown.has("answers")) {
                    replies.addAll(shown.getAsJsonArray("answers"));
                }
                page.addProperty("answer_num", String.valueOf(replies.size()));
                JsonArray kept = new JsonArray();
                JsonArray floors = new JsonArray();
                for (JsonElement e : replies) {
                    JsonObject writer = e.getAsJsonObject().getAsJsonObject("userdata");
                    String only = p.get("userid");
                    if (only == null || only.isEmpty() || only.equals(str(writer, "id"))) {
                        kept.add(e);
                    }
                    if (p.containsKey("device")) {
                        JsonObject f = new JsonObject();
                        f.addProperty("link", "https://m.app.example/bbs/p/" + p.get("id") + "/");
                        f.addProperty("louc", String.valueOf(floors.size() + 1));
                        f.addProperty("userid", str(writer, "id"));
                        f.addProperty("name", str(writer, "name"));
                        floors.add(f);
                    }
                }
                page.add("replyList", kept);
                page.add("floors", floors);
                if ("0".equals(str(page, "askorshare")) && set(p.get("uid"))) {
                    JsonObject question = new JsonObject();
                    question.add("id", page.get("id"));
                    JsonArray answer = new JsonArray();
                    answer.add(question);
                    page.add("answer", answer);
                }
                if ("1".equals(str(page, "askorshare")) && p.get("uid") != null && p.get("uid").equals(str(shown, "user_id"))) {
                    JsonArray more = new JsonArray();
                    more.add(new JsonObject());
                    page.add("more", more);
                }
                return answer("1", "成功", page);
            case "button":
                JsonObject any = forum.shown(p.get("id"));
                return any == null ? answer("0", "帖子不存在", new JsonPrimitive("")) : answer("1", "成功", forum.button(any));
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
            case "postlist":
                return answer("1", "成功", forum.postlist());
            case "getpostinfo":
                JsonObject book = server.row("posts", "id", p.get("id"));
                return book == null ? answer("0", "该日记不存在", new JsonPrimitive("")) : answer("1", "成功", forum.postinfo(book));
            case "sharetwo":
                return forum.shareTwo();
            case "ask":
                return forum.ask();
            case "video":
                return answer("1", "成功", forum.videos());
            case "otherdiary":
                return answer("1", "成功", forum.otherDiaries());
            case "chat":
                return answer("1", "成功", forum.partPosts());
            case "mydiary":
                return answer("1", "成功", forum.page(forum.books(p.get("id")), PAGE_SIZE));
            case "diarylist":
                return answer("1", "成功", forum.noteBooks());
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

    /** The post screen's bottom bar: the writer, the kind, a diary page's book (isShow "1") and its pages before and after ("0": none). */
    private JsonObject button(JsonObject post) {
        JsonObject d = new JsonObject();
        d.addProperty("user_id", post.has("user_id") ? str(post, "user_id") : post.has("userdata") ? str(post.getAsJsonObject("userdata"), "id") : "");
        d.addProperty("askorshare", str(post, "askorshare"));
        d.addProperty("p_id", str(post, "p_id").isEmpty() ? "0" : str(post, "p_id"));
        d.addProperty("moban", str(post, "moban").isEmpty() ? "0" : str(post, "moban"));
        List<String> pages = new ArrayList<>();
        for (JsonElement e : server.table("diary_pages")) {
            if (str(post, "p_id").equals(str(e.getAsJsonObject(), "p_id"))) {
                pages.add(str(e.getAsJsonObject(), "id"));
            }
        }
        int at = pages.indexOf(str(post, "id"));
        d.addProperty("isShow", at < 0 ? "0" : "1");
        d.addProperty("prevPage", at > 0 ? pages.get(at - 1) : "0");
        d.addProperty("nextPage", at >= 0 && at < pages.size() - 1 ? pages.get(at + 1) : "0");
        return d;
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
        JsonObject by = post.has("userdata") ? post.getAsJsonObject("userdata") : new JsonObject();
        String authorId = post.has("user_id") ? str(post, "user_id") : str(by, "id");
        JsonObject user = new JsonObject();
        user.addProperty("id", authorId);
        user.addProperty("name", post.has("user_name") ? str(post, "user_name") : str(by, "name"));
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
        for (String field : new String[]{"taoData", "taolist", "tag", "contentList"}) {
            d.add(field, post.has(field) ? post.get(field) : new JsonArray());
        }
        d.add("hosDoc", post.has("hosDoc") ? post.get("hosDoc") : new JsonObject());
        return d;
    }

    private JsonObject share() {
        String bookId = p.get("noteid");
        String date = set(p.get("sharetime")) ? p.get("sharetime") : LocalDate.now().toString();
        if (bookId == null || bookId.isEmpty()) {
            String title = p.get("notetitle");
            if (title == null || title.isEmpty()) {
                return answer("0", "请填写日记标题", new JsonPrimitive(""));
            }
            bookId = nextId("posts");
            JsonObject book = new JsonObject();
            book.addProperty("id", bookId);
            book.addProperty("q_id", bookId);
            book.addProperty("user_id", p.get("uid"));
            JsonObject writer = server.row("users", "id", p.get("uid"));
            book.addProperty("user_name", writer == null ? "" : str(writer, "nickname"));
            book.addProperty("user_img", writer == null ? "" : str(writer, "img"));
            book.addProperty("url", "https://m.app.example/bbs/p/" + bookId + "/");
            book.addProperty("appmurl", "type:eq:5426:and:id:eq:" + bookId + ":and:link:eq:/bbs/p/" + bookId + "/");
            for (String[] f : new String[][]{{"isShow", "0"}, {"prevPage", ""}, {"nextPage", ""}, {"moban", "0"}}) {
                book.addProperty(f[0], f[1]);
            }
            book.addProperty("title", title);
            book.addProperty("content", title);
            book.addProperty("askorshare", "1");
            book.addProperty("cates", "|" + (p.get("cateid") == null ? "" : p.get("cateid").replace(',', '|')) + "|");
            book.addProperty("p_id", "0");
            book.addProperty("agree_num", "0");
            book.add("event_params", new JsonObject());
            book.addProperty("partId", str(book, "cates").replaceAll("^\\|(1090\\|)?(0\\|)*([^|]*).*$", "$3"));
            book.addProperty("city", p.get("city") == null ? "" : p.get("city"));
            book.addProperty("img", "");
            book.add("img310", img310(""));
            book.add("tag", new JsonArray());
            // the doctor, hospital and product it was started from (a doctor's or product's page), their names from their rows
            JsonObject doctor = server.row("doctors", "user_id", p.get("userid"));
            JsonObject hospital = server.row("hospitals", "hos_id", p.get("hosid"));
            String[][] from = {{"doc_id", p.get("userid")}, {"docname", doctor != null ? str(doctor, "username") : p.get("docname")},
                    {"hos_id", p.get("hosid")}, {"hosname", hospital != null ? str(hospital, "hos_name") : p.get("hosname")},
                    {"money", p.get("fee")}, {"taoid", p.get("taoid")}, {"server_id", p.get("server_id")}, {"sharetime", date}};
            for (String[] f : from) {
                book.addProperty(f[0], f[1] == null ? "" : f[1]);
            }
            server.table("posts").add(book);
        }
        JsonObject page = new JsonObject();
        page.addProperty("id", nextId("diary_pages"));
        page.addProperty("p_id", bookId);
        page.addProperty("user_id", p.get("uid"));
        for (String field : new String[]{"content", "image"}) {
            page.addProperty(field, p.get(field) == null ? "" : p.get(field));
        }
        page.addProperty("sharetime", date);
        page.addProperty("title", date);
        page.addProperty("agree_num", "0");
        page.add("event_params", new JsonObject());
        server.table("diary_pages").add(page);
        return answer("1", "发表成功", page);
    }

    private JsonArray postlist() {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : server.table("posts")) {
            JsonObject r = e.getAsJsonObject();
            String cateid = p.get("cateid");
            String city = p.get("city");
            if ((cateid == null || cateid.isEmpty() || Arrays.asList(str(r, "cates").split("\\|")).contains(cateid))
                    && (city == null || city.isEmpty() || city.equals(str(r, "city")))
                    && (p.get("type") == null || p.get("type").equals(str(r, "askorshare")))) {
                hits.add(r);
            }
        }
        final String sort = String.valueOf(p.get("sort"));
        Collections.sort(hits, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int by = "2".equals(sort) ? lastComment(b) - lastComment(a)
                        : "3".equals(sort) ? likes(b) - likes(a) : 0;
                return by != 0 ? by : toInt(str(b, "id")) - toInt(str(a, "id"));
            }
        });
        int page = p.get("page") == null ? 1 : toInt(p.get("page"));
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * 10; k < hits.size() && k < page * 10; k++) {
            out.add(hits.get(k));
        }
        return out;
    }

    /** The user's diary books (posts: askorshare "1", p_id "0"), the one store that each list of them reads. */
    private JsonArray books(String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.table("posts")) {
            if (uid != null && uid.equals(str(e.getAsJsonObject(), "user_id")) && isBook(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    private static boolean isBook(JsonObject post) {
        return "1".equals(str(post, "askorshare")) && "0".equals(str(post, "p_id"));
    }

    /** The writer's (uid) diary books as the diary writer lists them: the book t_id, its product _id, its doctor and hospital. */
    private JsonArray noteBooks() {
        JsonArray out = new JsonArray();
        for (JsonElement e : books(p.get("uid"))) {
            JsonObject book = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            String[][] fields = {{"t_id", "id"}, {"_id", "taoid"}, {"title", "title"}, {"img", "img"}, {"sharetime", "sharetime"},
                    {"server_id", "server_id"}, {"price", "money"}, {"doc_id", "doc_id"}, {"docname", "docname"}, {"hos_id", "hos_id"},
                    {"hosname", "hosname"}};
            for (String[] f : fields) {
                item.addProperty(f[0], str(book, f[1]));
            }
            item.addProperty("subtitle", (str(book, "hosname") + " · " + str(book, "docname")).replaceAll("^ · | · $", ""));
            item.addProperty("is_new", "0");
            item.addProperty("page", String.valueOf(count("diary_pages", "p_id", str(book, "id"), null)));
            out.add(item);
        }
        return out;
    }

    private JsonArray otherDiaries() {
        JsonObject page = server.row("diary_pages", "id", p.get("id"));
        JsonObject post = server.row("posts", "id", page != null ? str(page, "p_id") : p.get("id"));
        String part = post == null ? "" : str(post, "partId");
        JsonArray hits = new JsonArray();
        for (JsonElement e : server.table("posts")) {
            JsonObject r = e.getAsJsonObject();
            if (r != post && isBook(r) && part.equals(str(r, "partId"))) {
                hits.add(r);
            }
        }
        return page(hits, 10);
    }

    private JsonArray videos() {
        JsonObject own = server.row("videos", "id", p.get("id"));
        JsonArray ordered = new JsonArray();
        if (own != null) {
            ordered.add(own);
        }
        for (JsonElement e : server.table("videos")) {
            if (e != own) {
                ordered.add(e);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : page(ordered, 10)) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            String id = str(v, "id");
            v.addProperty("agree_num", toInt(str(v, "agree_num")) + count("agrees", "id", id, null));
            v.addProperty("isAgree", has("agrees", "id", id, p.get("uid")) ? "1" : "0");
            v.addProperty("answer_num", String.valueOf(toInt(str(v, "answer_num")) + topComments(id).size()));
            out.add(v);
        }
        return out;
    }

    private int lastComment(JsonObject post) {
        int last = 0;
        for (JsonElement e : server.table("replies")) {
            if (str(post, "id").equals(str(e.getAsJsonObject(), "qid"))) {
                last = Math.max(last, toInt(str(e.getAsJsonObject(), "id")));
            }
        }
        return last;
    }

    private int likes(JsonObject post) {
        return toInt(str(post, "agree_num")) + count("agrees", "id", str(post, "id"), null);
    }

    private JsonObject postinfo(JsonObject book) {
        JsonObject d = new JsonObject();
        d.addProperty("title", str(book, "title"));
        for (String field : new String[]{"money", "hosname", "hos_id", "docname", "doc_id", "service", "effect", "pf_doctor"}) {
            d.addProperty(field, str(book, field).isEmpty() ? "0" : str(book, field));
        }
        d.add("pic", book.has("pic") ? book.get("pic") : new JsonArray());
        return d;
    }

    private JsonObject shareTwo() {
        String uid = p.get("uid");
        JsonObject book = server.row("posts", "id", p.get("id"));
        if (p.containsKey("content")) {
            if (uid == null || uid.isEmpty() || book == null || p.get("content").isEmpty()) {
                return answer("0", "失败", new JsonPrimitive(""));
            }
            JsonObject more = new JsonObject();
            for (String field : new String[]{"uid", "id", "content"}) {
                more.addProperty(field, p.get(field));
            }
            server.table("diarypages").add(more);
            return answer("1", "补充成功", more);
        }
        if (book == null || uid == null || !uid.equals(str(book, "user_id"))) {
            return answer("0", "只能补充自己的日记", new JsonPrimitive(""));
        }
        for (String field : new String[]{"title", "money", "hosname", "docname", "service", "effect", "pf_doctor"}) {
            if (p.get(field) != null) {
                book.addProperty(field, p.get(field));
            }
        }
        JsonArray pics = book.has("pic") ? book.getAsJsonArray("pic") : new JsonArray();
        List<String> cleared = Arrays.asList(String.valueOf(p.get("pic_id")).split(","));
        for (int k = pics.size() - 1; k >= 0; k--) {
            String id = str(pics.get(k).getAsJsonObject(), "pic_id");
            if (!id.isEmpty() && cleared.contains(id)) {
                pics.remove(k);
            }
        }
        for (int j = 1; j <= 4; j++) {
            if (p.get("file" + j) != null) {
                for (int k = pics.size() - 1; k >= 0; k--) {
                    if (String.valueOf(j).equals(str(pics.get(k).getAsJsonObject(), "weight"))) {
                        pics.remove(k);
                    }
                }
                JsonObject pic = new JsonObject();
                pic.addProperty("img", "https://img.example/diary/" + p.get("file" + j));
                pic.addProperty("weight", String.valueOf(j));
                pic.addProperty("pic_id", str(book, "id") + j);
                pics.add(pic);
            }
        }
        book.add("pic", pics);
        JsonObject d = new JsonObject();
        d.addProperty("_id", str(book, "id"));
        d.addProperty("url", str(book, "url"));
        return answer("1", "提交成功", d);
    }

    private JsonObject ask() {
        JsonObject user = server.row("users", "id", p.get("uid"));
        String content = p.get("content");
        if (user == null || content == null || content.isEmpty()) {
            return answer("0", user == null ? "请先登录" : "请填写内容", new JsonPrimitive(""));
        }
        boolean first = true;
        for (JsonElement e : server.table("posts")) {
            first &= !p.get("uid").equals(str(e.getAsJsonObject(), "user_id")) || isBook(e.getAsJsonObject());
        }
        String kind = p.get("askorshare") == null ? "0" : p.get("askorshare");
        // a question (kind "0") goes where the questions are (asks), the others into posts
        String table = "0".equals(kind) ? "asks" : "posts";
        String id = nextId(table);
        String part = p.get("cateid") == null || p.get("cateid").isEmpty() ? "0" : p.get("cateid").split(",")[0];
        JsonObject post = new JsonObject();
        String[][] fields = {{"id", id}, {"content", content}, {"image", p.get("image") == null ? "" : p.get("image")},
                {"q_id", id}, {"url", "https://m.app.example/bbs/p/" + id + "/"}, {"title", content}, {"img", ""},
                {"user_id", p.get("uid")}, {"user_name", str(user, "nickname")}, {"user_img", str(user, "img")},
                {"agree_num", "0"}, {"partId", part}, {"cates", "0".equals(part) ? "|0|" : "|0|" + part + "|"},
                {"askorshare", kind}, {"p_id", "0"}, {"isShow", "0"}, {"prevPage", ""}, {"nextPage", ""}, {"moban", "0"}};
        for (String[] f : fields) {
            post.addProperty(f[0], f[1]);
        }
        try {
            JsonArray images = new JsonParser().parse(p.get("image")).getAsJsonArray();
            post.addProperty("img", images.size() > 0 ? images.get(0).getAsString() : "");
        } catch (RuntimeException noImages) {
            // no "image" param, or not a JSON list of URLs: a text post
        }
        post.add("img310", img310(str(post, "img")));
        post.add("tag", new JsonArray());
        post.add("event_params", new JsonObject());
        JsonArray rows = server.table(table);
        rows.add(post);
        if ("asks".equals(table)) {
            // as the 问答 tab's rows read it, newest first
            post.addProperty("jumpUrl", str(post, "url"));
            post.addProperty("answer_num", "0");
            post.add("answers", new JsonArray());
            for (int k = rows.size() - 1; k > 0; k--) {
                rows.set(k, rows.get(k - 1));
            }
            rows.set(0, post);
        }
        JsonObject d = new JsonObject();
        d.addProperty("_id", id);
        d.addProperty("url", str(post, "url"));
        d.addProperty("onelogin", first ? "1" : "0");
        return answer("1", "发帖成功", d);
    }

    /** A list's picture field as the rows have it (no size known). */
    private static JsonObject img310(String img) {
        JsonObject img310 = new JsonObject();
        img310.addProperty("img", img);
        img310.addProperty("width", "0");
        img310.addProperty("height", "0");
        return img310;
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
        JsonArray hits = new JsonArray();
        for (JsonElement e : server.table(table)) {
            JsonObject r = e.getAsJsonObject();
            if (byKey ? str(r, "title").contains(key) : inPart(r, part(p.get("id"))) || inPart(r, p.get("parentId"))) {
                hits.add(e);
            }
        }
        return page(hits, PAGE_SIZE);
    }

    /** home/chat: the posts of the part "id" (a baike's id: the baike's part), 20 a page. */
    private JsonArray partPosts() {
        String part = part(p.get("id"));
        JsonArray hits = new JsonArray();
        for (JsonElement e : server.table("posts")) {
            if (part == null || part.isEmpty() || inPart(e.getAsJsonObject(), part)) {
                hits.add(e);
            }
        }
        return page(hits, PAGE_SIZE);
    }

    /** The part that an id stands for: a baike's part, else the id itself. */
    private String part(String id) {
        JsonObject baike = server.row("baike", "_id", id);
        return baike != null ? str(baike, "partId") : id;
    }

    /** Whether a row's cates ("|0|1|") hold the part. */
    private static boolean inPart(JsonObject r, String part) {
        return part != null && !part.isEmpty() && str(r, "cates").contains("|" + part + "|");
    }

    /** One page (param "page", first 1) of the rows. */
    private JsonArray page(JsonArray hits, int size) {
        int n = p.get("page") == null ? 1 : Integer.parseInt(p.get("page"));
        JsonArray out = new JsonArray();
        for (int k = (n - 1) * size; k < hits.size() && k < n * size; k++) {
            out.add(hits.get(k));
        }
        return out;
    }

    private boolean delete() {
        String id = p.get("id");
        String uid = p.get("uid");
        String[][] places = "1".equals(p.get("reply")) ? new String[][]{{"replies", "uid"}} : new String[][]{{"posts", "user_id"}, {"diary_pages", "user_id"}};
        for (String[] place : places) {
            JsonObject r = server.row(place[0], "id", id);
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
            c.addProperty("set_tid", str(r, "set_tid"));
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
        JsonObject writer = server.row("users", "id", str(r, "uid"));
        JsonObject user = new JsonObject();
        user.addProperty("id", str(r, "uid"));
        user.addProperty("name", writer != null ? str(writer, "nickname") : "");
        user.addProperty("avatar", writer != null ? str(writer, "img") : "");
        user.addProperty("lable", "刚刚");
        c.add("userdata", user);
        return c;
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
        return set(uid) && count(table, field, value, uid) > 0;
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
}
