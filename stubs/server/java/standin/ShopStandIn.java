/*
 * Stand-in for the shop part of the app's backend (cart, order confirmation, orders, the shop tab's feed),
 * whose rules don't fit BackendServer's declarative endpoints. An endpoint file says "do": "shop.NAME" to be
 * answered here; the rows live in BackendServer's tables:
 *   tao        the SKUs (id, title, img, price_discount, dingjin, number = stock, hos_id, hos_name, sales, cases, part_ids)
 *   tao_detail what only a SKU's page shows (hos_doc, repayment, tao_ask, rel_tao = the SKU's specs, ...), by id
 *   tao_appraisal  the SKUs' reviews (tao_id, user_name, user_img, content)
 *   cart       one row a SKU in a user's cart (cart_id, uid, tao_id, title, img, dingjin, number, selected, hos_id, hos_name)
 *   orders     the orders (order_id, uid, title, hos_name, price, status "1" unpaid / "2" paid, status_text); submitted ones add tao_ids, pay_price
 *   preferential  the cart's deposit offers (lowest_consumption, money, end_time)
 *   red_envelope  the platform's red envelopes for an order (money, lowest_consumption of the deposit, mankeyong text)
 *   wk_coupons the hospitals' red envelopes for the balance paid at the hospital (card_id, hos_id, money)
 *   hospitals, doctors, tao_diary   the shop tab's hospital, doctor and diary lists (projects: part_ids, or cates |1|2|);
 *              a diary's tao_id is the SKU that it is about
 *   tao_recruit   a SKU's recruit entry on its page (tao_id, title, button_title, jump_url, event_params)
 *   taopk      the user's product compare list (pk_id, uid, tao_id, tick_time); tao_browse the SKUs each user opened (uid, tao_id)
 * tao/tuijian (a product's page, param id) and cart/recommend (the user's cart) recommend the other SKUs, those sharing
 * the most projects first (see recommend()).
 * The compare page's lists (taopk/taopklist, by "type"): 1 the user's compare list, where the SKUs of param "tao_id" are
 * added and marked selected (tao_pk_select, tick_time from "tick_data"), 2 the SKUs the user opened, 3 the cart, 4 the
 * user's collected SKUs; 10 a page. taopk/addtaopk adds the SKUs "tao_id" ("8, 9"), taopk/deltaopk removes "pk_id".
 */
package standin;

import static standin.BackendServer.set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopStandIn {
    private static final int PAGE_SIZE = 10;

    private final BackendServer server;
    private final Map<String, String> p;

    private ShopStandIn(BackendServer server, Map<String, String> p) {
        this.server = server;
        this.p = p;
    }

    static JsonObject serve(BackendServer server, String name, Map<String, String> p) {
        ShopStandIn shop = new ShopStandIn(server, p);
        switch (name) {
            case "cartlist":
                JsonObject list = new JsonObject();
                list.add("tao_list", shop.groupByHospital(shop.cart()));
                return ok("成功", list);
            case "addtocart":
                return shop.addToCart();
            case "cartnumber":
                return shop.cartNumber();
            case "selected":
                return shop.select();
            case "delcart":
                return shop.deleteCart();
            case "preferential":
                return ok("成功", shop.preferential());
            case "cartskunumber":
                JsonObject number = new JsonObject();
                number.addProperty("cart_number", String.valueOf(shop.cart().size()));
                return ok("成功", number);
            case "settlement":
                return shop.settlement();
            case "orderinfo":
                return shop.orderInfo();
            case "submitorder":
                return shop.submitOrder();
            case "taofeed":
                return ok("成功", shop.taoFeed());
            case "detail":
                return shop.detail();
            case "tuijian":
                List<JsonObject> tuijian = shop.recommend(ids(p.get("id")));
                return ok("成功", page(tuijian.subList(0, Math.min(4, tuijian.size())), 1));
            case "recommend":
                List<String> inCart = new ArrayList<>();
                for (JsonElement e : shop.cart()) {
                    inCart.add(str(e.getAsJsonObject(), "tao_id"));
                }
                return ok("成功", page(shop.recommend(inCart), set(p.get("page")) ? Integer.parseInt(p.get("page")) : 1));
            case "recruit":
                return ok("成功", shop.recruit());
            case "taopklist":
                return shop.taoPkList();
            case "addtaopk":
                return shop.addTaoPk(ids(p.get("tao_id"))) > 0 ? ok("添加成功", new JsonPrimitive("")) : refuse("已经在对比里了");
            case "deltaopk":
                return shop.deleteTaoPk() ? ok("删除成功", new JsonPrimitive("")) : refuse("删除失败");
            default:
                return refuse("no shop endpoint " + name);
        }
    }

    /**
     * A SKU's page: its row with its tao_detail row laid over it; appraisal counts and lists its tao_appraisal rows;
     * diaryList lists its tao_diary rows, with the page of them (tao/taodely) as its link; reduce_price_status is
     * the user's price-drop reminder (price_notices, set by tao/taoreducepricenotice).
     */
    private JsonObject detail() {
        JsonObject tao = find(rows("tao"), "id", p.get("id"));
        if (tao == null) {
            return refuse("该项目已下架");
        }
        if (set(p.get("uid")) && !browsed(p.get("uid")).contains(str(tao, "id"))) {
            JsonObject view = new JsonObject();
            view.addProperty("uid", p.get("uid"));
            view.addProperty("tao_id", str(tao, "id"));
            rows("tao_browse").add(view);
        }
        JsonObject page = tao.deepCopy();
        JsonObject detail = find(rows("tao_detail"), "id", p.get("id"));
        if (detail != null) {
            for (Map.Entry<String, JsonElement> field : detail.deepCopy().entrySet()) {
                page.add(field.getKey(), field.getValue());
            }
        }
        if (page.has("appraisal") && page.get("appraisal").isJsonObject()) {
            JsonArray reviews = new JsonArray();
            for (JsonElement e : rows("tao_appraisal")) {
                if (str(e.getAsJsonObject(), "tao_id").equals(p.get("id"))) {
                    reviews.add(e);
                }
            }
            page.getAsJsonObject("appraisal").addProperty("num", String.valueOf(reviews.size()));
            page.getAsJsonObject("appraisal").add("appraisalList", reviews);
        }
        JsonObject diaries = new JsonObject();
        diaries.addProperty("title", "口碑日记");
        diaries.add("diaryList", new JsonArray());
        for (JsonElement e : rows("tao_diary")) {
            if (str(e.getAsJsonObject(), "tao_id").equals(p.get("id"))) {
                diaries.getAsJsonArray("diaryList").add(e);
            }
        }
        diaries.add("event_params", new JsonObject());
        diaries.addProperty("jumpUrl", "https://sjapp.example/V6381/tao/taodely/tao_id/" + p.get("id") + "/");
        page.add("diaryList", diaries);
        page.addProperty("reduce_price_status", "0");
        for (JsonElement e : rows("price_notices")) {
            if (str(e.getAsJsonObject(), "uid").equals(p.get("uid")) && str(e.getAsJsonObject(), "tao_id").equals(p.get("id"))) {
                page.addProperty("reduce_price_status", str(e.getAsJsonObject(), "open_close"));
            }
        }
        return ok("成功", p.containsKey("lon") ? flat(page) : page);
    }

    /**
     * What to recommend beside the SKUs (a product's page: the product; the cart: its SKUs): the other SKUs, those
     * that share the most of their projects (part_ids) first, then the most sold.
     */
    private List<JsonObject> recommend(final List<String> taoIds) {
        final List<String> parts = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonElement e : rows("tao")) {
            if (taoIds.contains(str(e.getAsJsonObject(), "id"))) {
                parts.addAll(ids(str(e.getAsJsonObject(), "part_ids")));
            } else {
                others.add(e.getAsJsonObject());
            }
        }
        Collections.sort(others, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int shared = shared(b) - shared(a);
                return shared != 0 ? shared : num(b, "sales") - num(a, "sales");
            }

            private int shared(JsonObject tao) {
                List<String> mine = ids(str(tao, "part_ids"));
                mine.retainAll(parts);
                return mine.size();
            }
        });
        return others;
    }

    /** A SKU's (tao_id) recruit entry on its page (tao_recruit), is_show "1"; a SKU without one: is_show "0". */
    private JsonObject recruit() {
        JsonObject row = find(rows("tao_recruit"), "tao_id", p.get("tao_id"));
        JsonObject entry = row == null ? new JsonObject() : row.deepCopy();
        entry.addProperty("is_show", row == null ? "0" : "1");
        return entry;
    }

    /**
     * The older page (TaoDetailActivity591, the one that sends the user's place, lon and lat) reads the
     * older, flat shape (TaoDetailData639): the fields of basedata, hos_doc, chatData, pay_price, groupInfo, regInfo and proInfo at the top,
     * iteminfo as its title, rel_tao as the list of specs with rel_title beside it, repayment as one line, and the
     * phone pop-up's texts (alert_title, alert_subtitle, alert_button) from the hospital's phone.
     */
    private static JsonObject flat(JsonObject page) {
        JsonObject flat = page.deepCopy();
        for (String part : Arrays.asList("basedata", "hos_doc", "chatData", "pay_price", "groupInfo", "regInfo", "proInfo")) {
            if (page.has(part)) {
                for (Map.Entry<String, JsonElement> field : page.getAsJsonObject(part).entrySet()) {
                    if (!flat.has(field.getKey())) {
                        flat.add(field.getKey(), field.getValue());
                    }
                }
            }
        }
        flat.addProperty("subhead", str(page.getAsJsonObject("basedata"), "subtitle"));
        String[] phone = str(flat, "phone").split(",");
        flat.addProperty("alert_title", "咨询电话 " + phone[0] + (phone.length > 1 ? " 转 " + phone[1] : ""));
        flat.addProperty("alert_subtitle", "服务时间 9:30-21:30");
        flat.addProperty("alert_button", "拨打");
        flat.addProperty("iteminfo", page.has("iteminfo") ? str(page.getAsJsonObject("iteminfo"), "title") : "");
        JsonObject rel = page.has("rel_tao") ? page.getAsJsonObject("rel_tao") : new JsonObject();
        flat.add("rel_tao", rel.has("rel_tao") ? rel.get("rel_tao") : new JsonArray());
        flat.addProperty("rel_title", str(rel, "rel_title"));
        List<String> repayment = new ArrayList<>();
        for (JsonElement e : page.has("repayment") ? page.getAsJsonArray("repayment") : new JsonArray()) {
            repayment.add(str(e.getAsJsonObject(), "title"));
        }
        flat.addProperty("repayment", String.join(" ", repayment));
        return flat;
    }

    private JsonObject taoPkList() {
        String type = p.get("type") == null ? "1" : p.get("type");
        List<String> selected = ids(p.get("tao_id"));
        List<JsonObject> entries = new ArrayList<>();
        if ("1".equals(type)) {
            addTaoPk(selected);
            entries = taoPk();
        } else {
            List<String> taoIds = new ArrayList<>();
            if ("2".equals(type)) {
                taoIds = browsed(p.get("uid"));
            } else {
                for (JsonElement e : rows("3".equals(type) ? "cart" : "collects")) {
                    if (str(e.getAsJsonObject(), "uid").equals(p.get("uid"))) {
                        taoIds.add(str(e.getAsJsonObject(), "3".equals(type) ? "tao_id" : "objid"));
                    }
                }
            }
            for (String id : taoIds) {
                JsonObject entry = new JsonObject();
                entry.addProperty("tao_id", id);
                entries.add(entry);
            }
        }
        Map<String, String> ticks = new LinkedHashMap<>();
        if (set(p.get("tick_data"))) {
            for (JsonElement e : new JsonParser().parse(p.get("tick_data")).getAsJsonArray()) {
                ticks.put(str(e.getAsJsonObject(), "tao_id"), str(e.getAsJsonObject(), "tick_time"));
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entry : entries) {
            JsonObject tao = find(rows("tao"), "id", str(entry, "tao_id"));
            if (tao == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("pk_id", str(entry, "pk_id"));
            for (String field : new String[]{"id", "title", "img", "price_discount"}) {
                item.addProperty(field, str(tao, field));
            }
            boolean on = "1".equals(type) && selected.contains(str(tao, "id"));
            String tick = ticks.containsKey(str(tao, "id")) ? ticks.get(str(tao, "id")) : str(entry, "tick_time");
            item.addProperty("tao_pk_select", on ? "1" : "0");
            item.addProperty("tick_time", on && tick.isEmpty() ? String.format("%010d", System.currentTimeMillis() / 1000) : tick);
            list.add(item);
        }
        int page = set(p.get("page")) ? Integer.parseInt(p.get("page")) : 1;
        JsonObject d = new JsonObject();
        d.add("tao_list", page(list, page));
        d.addProperty("is_has_more", list.size() > page * PAGE_SIZE ? "1" : "0");
        return ok("成功", d);
    }

    /** The user's compare list, oldest first. */
    private List<JsonObject> taoPk() {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : rows("taopk")) {
            if (str(e.getAsJsonObject(), "uid").equals(p.get("uid"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    /** Adds the SKUs that aren't in the user's compare list yet; answers how many. */
    private int addTaoPk(List<String> taoIds) {
        int added = 0;
        for (String id : taoIds) {
            boolean skip = find(rows("tao"), "id", id) == null;
            for (JsonObject pk : taoPk()) {
                skip |= str(pk, "tao_id").equals(id);
            }
            if (!skip) {
                JsonObject pk = new JsonObject();
                pk.addProperty("pk_id", String.valueOf(nextId(rows("taopk"), "pk_id")));
                pk.addProperty("uid", p.get("uid") == null ? "0" : p.get("uid"));
                pk.addProperty("tao_id", id);
                pk.addProperty("tick_time", "");
                rows("taopk").add(pk);
                added++;
            }
        }
        return added;
    }

    private boolean deleteTaoPk() {
        List<String> gone = ids(p.get("pk_id"));
        boolean removed = false;
        for (JsonObject pk : taoPk()) {
            if (gone.contains(str(pk, "pk_id"))) {
                removed |= rows("taopk").remove(pk);
            }
        }
        return removed;
    }

    /** The SKUs that the user opened. */
    private List<String> browsed(String uid) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : rows("tao_browse")) {
            if (str(e.getAsJsonObject(), "uid").equals(uid)) {
                ids.add(str(e.getAsJsonObject(), "tao_id"));
            }
        }
        return ids;
    }

    /** "8, 9" as ["8", "9"]. */
    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : (list == null ? "" : list).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private JsonObject addToCart() {
        JsonObject tao = find(rows("tao"), "id", p.get("tao_id"));
        if (tao == null) {
            return refuse("该项目已下架");
        }
        JsonObject row = find(cart(), "tao_id", p.get("tao_id"));
        if (row != null) {
            row.addProperty("number", String.valueOf(num(row, "number") + 1));
            return ok("加入购物车成功", row);
        }
        row = new JsonObject();
        row.addProperty("cart_id", String.valueOf(nextId(rows("cart"), "cart_id")));
        row.addProperty("uid", p.get("uid"));
        row.addProperty("tao_id", str(tao, "id"));
        for (String field : Arrays.asList("title", "img", "dingjin", "price_discount", "hos_id", "hos_name")) {
            row.addProperty(field, str(tao, field));
        }
        row.addProperty("number", "1");
        row.addProperty("selected", "1");
        row.addProperty("inventory_number", num(tao, "number") <= 10 ? "1" : "0");
        row.addProperty("price_falling", "0");
        rows("cart").add(row);
        return ok("加入购物车成功", row);
    }

    /** flag "1" one more, "2" one less (not below 1); a number sent sets it. */
    private JsonObject cartNumber() {
        JsonObject row = find(cart(), "cart_id", p.get("cart_id"));
        if (row == null) {
            return refuse("购物车里没有这件商品");
        }
        int number = num(row, "number");
        if (set(p.get("number"))) {
            number = Integer.parseInt(p.get("number"));
        } else if ("1".equals(p.get("flag"))) {
            number++;
        } else if ("2".equals(p.get("flag"))) {
            number = Math.max(1, number - 1);
        }
        row.addProperty("number", String.valueOf(number));
        return ok("成功", row);
    }

    /** flag "0" one SKU (cart_id), "1" all, "2" one hospital (hos_id); select "1"/"0". */
    private JsonObject select() {
        String flag = p.get("flag");
        for (JsonElement e : cart()) {
            JsonObject row = e.getAsJsonObject();
            boolean hit = "1".equals(flag)
                    || "0".equals(flag) && str(row, "cart_id").equals(p.get("cart_id"))
                    || "2".equals(flag) && str(row, "hos_id").equals(p.get("hos_id"));
            if (hit) {
                row.addProperty("selected", "1".equals(p.get("select")) ? "1" : "0");
            }
        }
        return ok("成功", new JsonPrimitive(""));
    }

    /** cart_json: a JSON array of cart ids. */
    private JsonObject deleteCart() {
        JsonArray ids = new JsonParser().parse(p.get("cart_json")).getAsJsonArray();
        List<String> cartIds = new ArrayList<>();
        for (JsonElement id : ids) {
            cartIds.add(id.getAsString());
        }
        for (JsonElement row : cart()) {
            if (cartIds.contains(str(row.getAsJsonObject(), "cart_id"))) {
                rows("cart").remove(row);
            }
        }
        return ok("删除成功", groupByHospital(cart()));
    }

    /** The offers whose lowest consumption the selected deposits reach. */
    private JsonArray preferential() {
        BigDecimal selected = deposit(selectedCart());
        JsonArray offers = new JsonArray();
        for (JsonElement e : rows("preferential")) {
            if (selected.compareTo(new BigDecimal(str(e.getAsJsonObject(), "lowest_consumption"))) >= 0) {
                offers.add(e);
            }
        }
        return offers;
    }

    /** What a cart order takes off its deposit: the cart's largest offer, as the cart takes it off its total. */
    private BigDecimal cut() {
        BigDecimal cut = BigDecimal.ZERO;
        if ("1".equals(p.get("buy_for_cart"))) {
            for (JsonElement e : preferential()) {
                cut = cut.max(decimal(e.getAsJsonObject(), "money"));
            }
        }
        return cut;
    }

    private JsonObject settlement() {
        JsonObject tao = find(rows("tao"), "id", p.get("tao_id"));
        if (tao == null) {
            return refuse("该项目已下架");
        }
        if (set(p.get("number")) && Integer.parseInt(p.get("number")) > num(tao, "number")) {
            return refuse("库存不足");
        }
        return ok("成功", new JsonPrimitive(""));
    }

    /** What is being bought: the selected cart rows (buy_for_cart "1"), else tao_id × number. */
    private List<JsonObject> buying() {
        if ("1".equals(p.get("buy_for_cart"))) {
            return selectedCart();
        }
        List<JsonObject> list = new ArrayList<>();
        JsonObject tao = find(rows("tao"), "id", p.get("tao_id"));
        if (tao != null) {
            JsonObject row = tao.deepCopy();
            row.addProperty("tao_id", str(tao, "id"));
            row.addProperty("number", set(p.get("number")) ? p.get("number") : "1");
            list.add(row);
        }
        return list;
    }

    private JsonObject orderInfo() {
        List<JsonObject> buying = buying();
        if (buying.isEmpty()) {
            return refuse("还没有选择商品哦");
        }
        JsonArray hosList = new JsonArray();
        BigDecimal cut = cut();
        for (Map.Entry<String, List<JsonObject>> hos : byHospital(buying).entrySet()) {
            BigDecimal dingjin = BigDecimal.ZERO;
            BigDecimal weikuan = BigDecimal.ZERO;
            JsonArray taoData = new JsonArray();
            for (JsonObject row : hos.getValue()) {
                BigDecimal number = new BigDecimal(num(row, "number"));
                dingjin = dingjin.add(new BigDecimal(str(row, "dingjin")).multiply(number));
                weikuan = weikuan.add(new BigDecimal(str(row, "price_discount")).subtract(new BigDecimal(str(row, "dingjin"))).multiply(number));
                JsonObject sku = new JsonObject();
                for (String field : Arrays.asList("title", "img", "price_discount", "number")) {
                    sku.addProperty(field, str(row, field));
                }
                sku.addProperty("member_price", str(row, "price_discount"));
                sku.addProperty("start_number", "1");
                sku.addProperty("min_number", "1");
                sku.addProperty("max_number", "99");
                JsonObject insure = new JsonObject();
                insure.addProperty("insure_pay_money", decimal(find(rows("tao"), "id", str(row, "tao_id")), "insure_pay_money").toPlainString());
                sku.add("insure", insure);
                taoData.add(sku);
            }
            // the cart's offer comes off the hospitals' deposits in turn
            BigDecimal off = cut.min(dingjin);
            dingjin = dingjin.subtract(off);
            cut = cut.subtract(off);
            JsonObject numberData = new JsonObject();
            numberData.addProperty("hos_id", hos.getKey());
            numberData.addProperty("hos_name", str(hos.getValue().get(0), "hos_name"));
            numberData.addProperty("pay_dingjin", dingjin.toPlainString());
            numberData.addProperty("pay_weikaun", weikuan.toPlainString());
            numberData.add("tao_data", taoData);
            JsonArray wkCoupons = new JsonArray();
            for (JsonElement e : rows("wk_coupons")) {
                if (hos.getKey().equals(str(e.getAsJsonObject(), "hos_id"))) {
                    wkCoupons.add(e);
                }
            }
            numberData.add("wk_coupons", wkCoupons);
            numberData.add("coupons", new JsonObject());
            JsonObject hosData = new JsonObject();
            hosData.add("nousemember", numberData);
            hosData.add("usemember", numberData);
            hosList.add(hosData);
        }
        JsonObject data = new JsonObject();
        data.add("hos_list", hosList);
        JsonObject hb = new JsonObject();
        hb.addProperty("hb_fq_percent", "0.025");
        hb.addProperty("hb_fq_num", "3");
        data.add("hbfeilv", hb);
        JsonObject tips = new JsonObject();
        JsonArray service = new JsonArray();
        for (String title : Arrays.asList("订金在线支付，尾款到院支付", "未消费可随时退订金")) {
            JsonObject s = new JsonObject();
            s.addProperty("title", title);
            service.add(s);
        }
        tips.add("service", service);
        data.add("tips", tips);
        data.add("red_envelope", envelopes(deposit(buying)));
        data.addProperty("coin_tips", "订金在线支付，到院后支付尾款");
        return ok("成功", data);
    }

    /** The deposits to pay online for what is being bought. */
    private static BigDecimal deposit(List<JsonObject> buying) {
        BigDecimal deposit = BigDecimal.ZERO;
        for (JsonObject row : buying) {
            deposit = deposit.add(new BigDecimal(str(row, "dingjin")).multiply(new BigDecimal(num(row, "number"))));
        }
        return deposit;
    }

    /** The platform's red envelopes whose lowest consumption the deposit reaches. */
    private JsonArray envelopes(BigDecimal deposit) {
        JsonArray envelopes = new JsonArray();
        for (JsonElement e : rows("red_envelope")) {
            if (deposit.compareTo(decimal(e.getAsJsonObject(), "lowest_consumption")) >= 0) {
                envelopes.add(e);
            }
        }
        return envelopes;
    }

    /** Makes an unpaid order of what is being bought; cart rows that were ordered leave the cart. */
    private JsonObject submitOrder() {
        List<JsonObject> buying = buying();
        if (buying.isEmpty()) {
            return refuse("还没有选择商品哦");
        }
        BigDecimal pay = BigDecimal.ZERO;
        List<String> taoIds = new ArrayList<>();
        for (JsonObject row : buying) {
            pay = pay.add(new BigDecimal(str(row, "dingjin")).multiply(new BigDecimal(num(row, "number"))));
            taoIds.add(str(row, "tao_id"));
        }
        pay = pay.subtract(cut());
        if (set(p.get("insure_money"))) {
            pay = pay.add(new BigDecimal(p.get("insure_money")));
        }
        if (set(p.get("red_money"))) {
            boolean reached = false;
            for (JsonElement e : envelopes(deposit(buying))) {
                reached |= new BigDecimal(str(e.getAsJsonObject(), "money")).compareTo(new BigDecimal(p.get("red_money"))) == 0;
            }
            if (!reached) {
                return refuse("订单金额未满足红包使用条件");
            }
            pay = pay.subtract(new BigDecimal(p.get("red_money"))).max(BigDecimal.ZERO);
        }
        pay = pay.stripTrailingZeros();
        JsonObject order = new JsonObject();
        String orderId = String.valueOf(nextId(rows("orders"), "order_id"));
        order.addProperty("order_id", orderId);
        order.addProperty("uid", p.containsKey("uid") ? p.get("uid") : "");
        order.addProperty("tao_ids", String.join(",", taoIds));
        order.addProperty("title", str(buying.get(0), "title"));
        order.addProperty("hos_name", str(buying.get(0), "hos_name"));
        order.addProperty("price", pay.toPlainString());
        order.addProperty("pay_price", pay.toPlainString());
        order.addProperty("message", p.containsKey("message") ? p.get("message") : "");
        order.addProperty("status", "1");
        order.addProperty("status_text", "待支付");
        rows("orders").add(order);
        if ("1".equals(p.get("buy_for_cart"))) {
            for (JsonObject row : selectedCart()) {
                rows("cart").remove(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_id", orderId);
        data.addProperty("pay_price", pay.toPlainString());
        data.addProperty("order_info", "order_id=" + orderId + "&total_amount=" + pay.toPlainString());
        return ok("下单成功", data);
    }

    /**
     * The shop tab's lists. listType 1 SKUs, 2 hospitals, 3 doctors, 4 diaries. labelID keeps the rows of a
     * project or of a project under it (part_ids, or cates |1|2|; the tree in project_tree); min_price and
     * max_price bound price_discount; city keeps the hospitals and doctors listed there (citys |全国|北京|); any other param that names a field of the rows (for SKUs also of their
     * tao_detail row and their hospital) keeps the rows with one of its comma-separated values (city 全国: all).
     * sort 2 price high first, 3 price low first, 4 most sold (sales, a doctor's sku_order_num), 5 most cases,
     * 7 nearest (distance), 8 best rated (comment_score), 9 newest (highest id).
     */
    private JsonArray taoFeed() {
        final String table;
        switch (String.valueOf(p.get("listType"))) {
            case "2":
                table = "hospitals";
                break;
            case "3":
                table = "doctors";
                break;
            case "4":
                table = "tao_diary";
                break;
            default:
                table = "tao";
                break;
        }
        Map<String, String> filters = new LinkedHashMap<>();
        for (Map.Entry<String, String> param : p.entrySet()) {
            if (!Arrays.asList("labelID", "listType", "page", "sort").contains(param.getKey())
                    && !("city".equals(param.getKey()) && "全国".equals(param.getValue()))
                    && set(param.getValue()) && isField(table, param.getKey())) {
                filters.put(param.getKey(), param.getValue());
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : rows(table)) {
            JsonObject row = e.getAsJsonObject();
            boolean keep = !set(p.get("labelID")) || inProject(row, p.get("labelID"));
            keep &= !row.has("citys") || !set(p.get("city")) || str(row, "citys").contains("|" + p.get("city") + "|");
            BigDecimal price = row.has("price_discount") ? decimal(row, "price_discount") : null;
            keep &= price == null || !set(p.get("min_price")) || price.compareTo(new BigDecimal(p.get("min_price"))) >= 0;
            keep &= price == null || !set(p.get("max_price")) || price.compareTo(new BigDecimal(p.get("max_price"))) <= 0;
            for (Map.Entry<String, String> param : filters.entrySet()) {
                if (!Arrays.asList(param.getValue().split(",")).contains(field(table, row, param.getKey()))) {
                    keep = false;
                }
            }
            if (keep) {
                hits.add(row);
            }
        }
        final String sort = String.valueOf(p.get("sort"));
        final String field = "2".equals(sort) || "3".equals(sort) ? "price_discount" : "4".equals(sort) ? ("doctors".equals(table) ? "sku_order_num" : "sales")
                : "5".equals(sort) ? "cases" : "7".equals(sort) ? "distance" : "8".equals(sort) ? "comment_score" : "9".equals(sort) ? "id" : null;
        if (field != null) {
            final int direction = "3".equals(sort) || "7".equals(sort) ? 1 : -1;
            Collections.sort(hits, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return direction * number(field(table, a, field)).compareTo(number(field(table, b, field)));
                }
            });
        }
        return page(hits, set(p.get("page")) ? Integer.parseInt(p.get("page")) : 1);
    }

    /** The page (first 1) of the rows, PAGE_SIZE a page. */
    private static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * PAGE_SIZE; k < rows.size() && k < page * PAGE_SIZE; k++) {
            out.add(rows.get(k));
        }
        return out;
    }

    /** A field of a row; a SKU's comes from its row, else its tao_detail row, else its hospital (null: none has it). */
    private String field(String table, JsonObject row, String name) {
        List<JsonObject> sources = new ArrayList<>(Collections.singletonList(row));
        if ("tao".equals(table)) {
            sources.add(find(rows("tao_detail"), "id", str(row, "id")));
            sources.add(find(rows("hospitals"), "hos_id", str(row, "hos_id")));
        }
        for (JsonObject source : sources) {
            if (source != null && source.has(name) && source.get(name).isJsonPrimitive()) {
                return str(source, name);
            }
        }
        return null;
    }

    private boolean isField(String table, String name) {
        for (JsonElement e : rows(table)) {
            if (field(table, e.getAsJsonObject(), name) != null) {
                return true;
            }
        }
        return false;
    }

    /** A number at the start of a value ("2.1km": 2.1); none (no distance): after every number. */
    private static BigDecimal number(String value) {
        String digits = value == null ? "" : value.replaceAll("^([0-9.]*).*$", "$1");
        return digits.isEmpty() ? new BigDecimal(Integer.MAX_VALUE) : new BigDecimal(digits);
    }

    /** The row's projects (part_ids, or cates for hospitals and doctors) hold the project, or one under it. */
    private boolean inProject(JsonObject row, String project) {
        String parts = row.has("part_ids") ? str(row, "part_ids") : str(row, "cates").replace('|', ',');
        for (String part : parts.split(",")) {
            if (!part.isEmpty() && (above(part).contains(project) || !row.has("part_ids") && above(project).contains(part))) {
                return true;
            }
        }
        return false;
    }

    /** The project and the projects above it (project_tree: pid > _id > list's _id). */
    private List<String> above(String project) {
        List<String> ids = new ArrayList<>(Collections.singletonList(project));
        for (JsonElement e : rows("project_tree")) {
            JsonObject two = e.getAsJsonObject();
            boolean under = str(two, "_id").equals(project);
            for (JsonElement three : two.getAsJsonArray("list")) {
                under |= str(three.getAsJsonObject(), "_id").equals(project) && !"全部".equals(str(three.getAsJsonObject(), "title"));
            }
            if (under) {
                ids.add(str(two, "_id"));
                ids.add(str(two, "pid"));
            }
        }
        return ids;
    }

    private List<JsonObject> selectedCart() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cart()) {
            if ("1".equals(str(e.getAsJsonObject(), "selected"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The signed-in user's cart rows (none signed out). */
    private JsonArray cart() {
        JsonArray mine = new JsonArray();
        for (JsonElement e : rows("cart")) {
            if (set(p.get("uid")) && str(e.getAsJsonObject(), "uid").equals(p.get("uid"))) {
                mine.add(e);
            }
        }
        return mine;
    }

    private JsonArray groupByHospital(JsonArray rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rows) {
            list.add(e.getAsJsonObject());
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> hos : byHospital(list).entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("hos_id", hos.getKey());
            group.addProperty("hos_name", str(hos.getValue().get(0), "hos_name"));
            JsonArray data = new JsonArray();
            for (JsonObject row : hos.getValue()) {
                data.add(row);
            }
            group.add("data", data);
            groups.add(group);
        }
        return groups;
    }

    private static Map<String, List<JsonObject>> byHospital(List<JsonObject> rows) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            String hosId = str(row, "hos_id");
            if (!groups.containsKey(hosId)) {
                groups.put(hosId, new ArrayList<JsonObject>());
            }
            groups.get(hosId).add(row);
        }
        return groups;
    }

    private JsonArray rows(String table) {
        return server.table(table);
    }

    private static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().has(field) && str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long nextId(JsonArray rows, String field) {
        long max = 0;
        for (JsonElement e : rows) {
            max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), field)));
        }
        return max + 1;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static BigDecimal decimal(JsonObject o, String field) {
        return str(o, field).isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(o, field));
    }

    private static int num(JsonObject o, String field) {
        return Integer.parseInt(str(o, field));
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static JsonObject refuse(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("message", message);
        o.add("data", new JsonPrimitive(""));
        return o;
    }
}
