/*
 * Stand-in for the wallet part of the app's backend: each user's wallet and withdrawals against it, whose rules
 * don't fit BackendServer's declarative endpoints. An endpoint file says "do": "wallet.NAME" to be answered here;
 * the rows live in BackendServer's tables:
 *   wallets     one row a user (uid, balance, on_extract_balance = withdrawable, un_extract_balance); none = empty wallet
 *   withdraws   the withdrawals (uid, money, date yyyy-MM-dd)
 *   realnames   the real-name step's rows (uid, real_name, card_id): the latest one of a user makes is_real "1"
 *   alipays     the payout accounts saved (uid, alipay): the latest one of a user is the wallet's account
 *   tasks       the tasks that earn points (积分) and experience (flag, title, integral, experience); integraltask
 *               (param flag) gives a task's once a day to a user (task_log: uid, flag, date, integral, experience),
 *               "0" and "0" again that day; points: the user's row (users) with the integral and experience earned
 */
package standin;

import static standin.BackendServer.answer;
import static standin.BackendServer.set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;

class WalletStandIn {
    private static final BigDecimal EVERY_MIN = new BigDecimal(10);
    private static final BigDecimal DAY_MAX = new BigDecimal(2000);
    private static final BigDecimal MONTH_MAX = new BigDecimal(5000);
    private static final int DAY_MAX_LIMIT = 3;

    private final BackendServer server;
    private final String uid;
    private final String today = LocalDate.now().toString();
    private BigDecimal dayMoney = BigDecimal.ZERO;
    private BigDecimal monthMoney = BigDecimal.ZERO;
    private int dayNum;
    private int monthNum;
    private int num;

    private WalletStandIn(BackendServer server, String uid) {
        this.server = server;
        this.uid = uid;
        for (JsonElement w : server.table("withdraws")) {
            JsonObject row = w.getAsJsonObject();
            if (uid.equals(str(row, "uid"))) {
                BigDecimal money = new BigDecimal(str(row, "money"));
                num++;
                if (str(row, "date").startsWith(today.substring(0, 7))) {
                    monthNum++;
                    monthMoney = monthMoney.add(money);
                }
                if (today.equals(str(row, "date"))) {
                    dayNum++;
                    dayMoney = dayMoney.add(money);
                }
            }
        }
    }

    static JsonObject serve(BackendServer server, String name, Map<String, String> p) {
        String uid = p.get("uid");
        if (!set(uid)) {
            return answer("0", "请先登录", new JsonPrimitive(""));
        }
        WalletStandIn wallet = new WalletStandIn(server, uid);
        switch (name) {
            case "withdraw":
                return wallet.withdraw(p);
            case "integraltask":
                return wallet.task(String.valueOf(p.get("flag")));
            case "points":
                JsonObject points = wallet.points();
                return points == null ? answer("0", "请先登录", new JsonPrimitive("")) : answer("1", "成功", points);
            default:
                return answer("1", "成功", wallet.view());
        }
    }

    /** A task done: its points and experience, the first time today. */
    private JsonObject task(String flag) {
        JsonObject task = server.row("tasks", "flag", flag);
        if (task == null) {
            return answer("0", "没有这个任务", new JsonPrimitive(""));
        }
        JsonObject got = new JsonObject();
        got.addProperty("integral", "0");
        got.addProperty("experience", "0");
        for (JsonElement e : server.table("task_log")) {
            JsonObject done = e.getAsJsonObject();
            if (uid.equals(str(done, "uid")) && flag.equals(str(done, "flag")) && today.equals(str(done, "date"))) {
                return answer("1", "今天已完成" + str(task, "title"), got);
            }
        }
        got.addProperty("integral", str(task, "integral"));
        got.addProperty("experience", str(task, "experience"));
        JsonObject done = got.deepCopy();
        done.addProperty("uid", uid);
        done.addProperty("flag", flag);
        done.addProperty("date", today);
        server.table("task_log").add(done);
        return answer("1", "完成" + str(task, "title"), got);
    }

    /** The user's row with the points and experience that the tasks gave (null: no such user). */
    private JsonObject points() {
        JsonObject user = server.row("users", "id", uid);
        if (user == null) {
            return null;
        }
        JsonObject o = user.deepCopy();
        int integral = 0;
        int experience = 0;
        for (JsonElement e : server.table("task_log")) {
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) {
                integral += Integer.parseInt(str(e.getAsJsonObject(), "integral"));
                experience += Integer.parseInt(str(e.getAsJsonObject(), "experience"));
            }
        }
        o.addProperty("integral", String.valueOf(integral));
        o.addProperty("experience", String.valueOf(experience));
        return o;
    }

    private JsonObject view() {
        JsonObject w = wallet();
        JsonObject real = latest("realnames");
        JsonObject account = latest("alipays");
        JsonObject o = new JsonObject();
        o.addProperty("balance", str(w, "balance"));
        o.addProperty("desc", "余额可用于提现或下单抵扣");
        o.addProperty("on_extract_balance", str(w, "on_extract_balance"));
        o.addProperty("un_extract_balance", str(w, "un_extract_balance"));
        o.addProperty("proceeds_account", account == null ? "" : str(account, "alipay"));
        o.addProperty("account_type", 0);
        o.addProperty("real_name", real == null ? "" : str(real, "real_name"));
        o.addProperty("is_real", real == null ? "0" : "1");
        o.addProperty("poundage", "0");
        o.addProperty("month_money", monthMoney);
        o.addProperty("month_max_money", MONTH_MAX);
        o.addProperty("day_max_limit", DAY_MAX_LIMIT);
        o.addProperty("withdrawNum", num);
        o.addProperty("withdrawMonthNum", monthNum);
        o.addProperty("withdrawDayNum", dayNum);
        o.addProperty("every_min_money", EVERY_MIN);
        o.addProperty("day_max_money", DAY_MAX);
        o.addProperty("day_money", dayMoney);
        o.addProperty("now_max_money", nowMax(w));
        return o;
    }

    /** What may be withdrawn now: the withdrawable balance, within today's and this month's limits. */
    private BigDecimal nowMax(JsonObject w) {
        return new BigDecimal(str(w, "on_extract_balance")).min(DAY_MAX.subtract(dayMoney)).min(MONTH_MAX.subtract(monthMoney))
                .max(BigDecimal.ZERO);
    }

    private JsonObject withdraw(Map<String, String> p) {
        String code = p.get("code");
        if (code == null || !code.equals(server.codeFor(p.get("phone")))) {
            return answer("0", "验证码错误", new JsonPrimitive(""));
        }
        BigDecimal money;
        try {
            money = new BigDecimal(p.get("money"));
        } catch (RuntimeException e) {
            return answer("0", "请输入提现金额", new JsonPrimitive(""));
        }
        JsonObject w = wallet();
        if (money.compareTo(EVERY_MIN) < 0) {
            return answer("0", "单笔提现不能少于" + EVERY_MIN + "元", new JsonPrimitive(""));
        }
        if (dayNum >= DAY_MAX_LIMIT) {
            return answer("0", "今日提现次数已用完", new JsonPrimitive(""));
        }
        if (money.compareTo(nowMax(w)) > 0) {
            return answer("0", "超出可提现金额", new JsonPrimitive(""));
        }
        w.addProperty("on_extract_balance", new BigDecimal(str(w, "on_extract_balance")).subtract(money).setScale(2).toPlainString());
        w.addProperty("balance", new BigDecimal(str(w, "balance")).subtract(money).setScale(2).toPlainString());
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("money", p.get("money"));
        row.addProperty("date", today);
        server.table("withdraws").add(row);
        return answer("1", "提现申请已提交，预计1-3个工作日到账", new JsonPrimitive(""));
    }

    /** The user's wallet row, made empty on first use. */
    private JsonObject wallet() {
        JsonArray wallets = server.table("wallets");
        for (JsonElement w : wallets) {
            if (uid.equals(str(w.getAsJsonObject(), "uid"))) {
                return w.getAsJsonObject();
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("uid", uid);
        w.addProperty("balance", "0.00");
        w.addProperty("on_extract_balance", "0.00");
        w.addProperty("un_extract_balance", "0.00");
        wallets.add(w);
        return w;
    }

    private JsonObject latest(String table) {
        JsonObject last = null;
        for (JsonElement r : server.table(table)) {
            if (uid.equals(str(r.getAsJsonObject(), "uid"))) {
                last = r.getAsJsonObject();
            }
        }
        return last;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
