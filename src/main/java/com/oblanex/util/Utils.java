/*
 * Static helpers shared across the app, most reading or writing string preferences through Cfg
 * with the application context from MyApplication. Login state lives under the "id" key: an empty
 * value is reported as uid "0" and means logged out. getUserInfoLogin fills the profile keys after
 * login, and clearUserData blanks them again. The server helpers send a parameter map through
 * NetWork.call and act in their callback only when the response code is "1", usually storing one
 * field of the JSON data read with JSONUtil. The rest are self-contained conversions for sizes,
 * dates and strings, plus device and network checks.
 */
package com.oblanex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mobstat.StatService;
import com.module.MyApplication;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.event.LoginEvent;
import com.module.my.controller.activity.BindingPhoneActivity;
import com.module.my.controller.activity.LoginActivity605;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具：登录状态、尺寸换算、时间、校验、统计等
 */
public class Utils {

    /** 百度推送绑定的 userId、channelId */
    public static String userId = "";
    /**
     * Sent together with userId by bindBaiduHttp; both stay "" until assigned elsewhere.
     */
    public static String channelId = "";
    public static String logStringCache = "";

    /**
     * Shared pattern for the date helpers. SimpleDateFormat is not thread-safe, so each call
     * builds its own formatter instead of keeping one in a static field.
     */
    private static final String PHP_DATE = "yyyy-MM-dd HH:mm:ss";

    /**
     * Time in milliseconds of the last click that was let through. It is shared by every caller of
     * isFastDoubleClick, so one guard covers the whole app.
     */
    private static long lastClickTime;

    /**
     * Application-wide context, which lets the helpers that take no Context work without an
     * Activity.
     */
    private static Context context() {
        return MyApplication.getContext();
    }

    // ---------------- 登录状态 ----------------

    /**
     * 当前用户id，未登录为 "0"
     */
    public static String getUid() {
        // setUid stores "" on logout, so both a missing id and a cleared id come back as "0".
        String uid = Cfg.loadStr(context(), "id", "");
        return TextUtils.isEmpty(uid) ? "0" : uid;
    }

    /**
     * 保存用户id，"0" 表示退出登录
     */
    public static void setUid(String uid) {
        // Both "0" and null are stored as "", which keeps "0" out of storage and leaves getUid as
        // the only place that produces it.
        Cfg.saveStr(context(), "id", "0".equals(uid) || uid == null ? "" : uid);
    }

    public static boolean isLogin() {
        // Relies on getUid turning an empty value into "0"; any non-empty stored id counts as
        // logged in.
        return !"0".equals(getUid());
    }

    /**
     * 是否绑定了手机号
     */
    public static boolean isBind() {
        return !TextUtils.isEmpty(Cfg.loadStr(context(), "loginphone", ""));
    }

    /**
     * 已登录并绑定手机返回true；否则跳到登录或绑定手机页
     */
    public static boolean isLoginAndBind(Context context) {
        // Login is checked first, so a logged-out user with no bound phone is sent to the login
        // page, not the binding page.
        if (!isLogin()) {
            jumpLogin(context);
            return false;
        }
        if (!isBind()) {
            jumpBindingPhone(context);
            return false;
        }
        return true;
    }

    public static void jumpLogin(Context context) {
        startActivity(context, LoginActivity605.class);
    }

    public static void jumpBindingPhone(Context context) {
        startActivity(context, BindingPhoneActivity.class);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context, such as the
     * application, starts an activity, and throws without it.
     */
    private static void startActivity(Context context, Class<? extends Activity> screen) {
        Intent intent = new Intent(context, screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 不登录也可以咨询
     */
    public static boolean noLoginChat() {
        // Enabled only when the stored flag is exactly "1"; a missing flag defaults to "0".
        return "1".equals(Cfg.loadStr(context(), "nologinchat", "0"));
    }

    /**
     * 拼在路径式地址后的用户参数
     */
    public static String getTokenStr() {
        // Example: uid 123 gives "uid/123/", and a logged-out user gives "uid/0/".
        return "uid/" + getUid() + "/";
    }

    public static String getYuemeiInfo() {
        return Cfg.loadStr(context(), "yuemeiinfo", "");
    }

    public static void setYuemeiInfo(String yuemeiInfo) {
        Cfg.saveStr(context(), "yuemeiinfo", yuemeiInfo);
    }

    /**
     * 登录后取用户资料并保存；type "1" 为本页登录，完成后关闭登录页
     */
    public static void getUserInfoLogin(final Context context, final String uid, final String type) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", uid);
        maps.put("uid", uid);
        // The same value is sent under both "id" and "uid".
        NetWork.getInstance().call("usernew", "getuserinfo", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                // Any other code leaves stored data untouched and posts no LoginEvent.
                if (!"1".equals(serverData.code)) {
                    return;
                }
                String data = serverData.data;
                String id = JSONUtil.resolveJson(data, "_id");
                // Falls back to the uid the caller passed when the response has no "_id".
                setUid(TextUtils.isEmpty(id) ? uid : id);
                String[] keys = {"img", "nickname", "province", "city", "sex", "birthday", "user_more"};
                // "img" is stored under "headimg", so the loop below starts at index 1 to skip it;
                // every other key is stored under its own name.
                Cfg.saveStr(context, "headimg", JSONUtil.resolveJson(data, "img"));
                for (int i = 1; i < keys.length; i++) {
                    Cfg.saveStr(context, keys[i], JSONUtil.resolveJson(data, keys[i]));
                }
                String[] phones = {"phone", "loginphone", "isphone"};
                for (String key : phones) {
                    String value = JSONUtil.resolveJson(data, key);
                    // A server "0" for a phone key is stored as "", so isBind reports no phone for
                    // it.
                    Cfg.saveStr(context, key, "0".equals(value) ? "" : value);
                }
                // Posted only after every key is saved, so subscribers read the new profile.
                EventBus.getDefault().post(new LoginEvent(1));
                // The isDestroy check avoids calling finish on an activity that is already closing
                // or gone.
                if ("1".equals(type) && context instanceof Activity && !isDestroy(context)) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * 退出登录：清除用户信息
     */
    public static void clearUserData() {
        // Going through setUid("0") stores "", which makes isLogin return false.
        setUid("0");
        setYuemeiInfo("");
        // Keys written by getUserInfoLogin, getHJToken and getCartNumber are blanked here; any key
        // left out of this list survives logout.
        String[] keys = {"headimg", "nickname", "province", "city", "sex", "birthday", "user_more",
                "phone", "loginphone", "isphone", "home_uid", "hj_token", "cart_number"};
        for (String key : keys) {
            Cfg.saveStr(context(), key, "");
        }
    }

    /**
     * 直播用的token，保存为 "hj_token"
     */
    public static void getHJToken(final Context context) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", getUid());
        NetWork.getInstance().call("usernew", "gethjtoken", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    Cfg.saveStr(context, "hj_token", JSONUtil.resolveJson(serverData.data, "token"));
                }
            }
        });
    }

    /**
     * 购物车数量，保存为 "cart_number"，100以上记为 "99+"
     */
    public static void getCartNumber(final Context context) {
        getCartNumber(context, null);
    }

    /**
     * 同上，保存后再运行 saved（可为 null），如刷新页面上的购物车角标
     */
    public static void getCartNumber(final Context context, final Runnable saved) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", getUid());
        NetWork.getInstance().call("cart", "cartskunumber", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    String number = JSONUtil.resolveJson(serverData.data, "cart_number");
                    // Example: "150" becomes "99+", while "99" is saved as it is. A non-numeric
                    // value is saved unchanged.
                    if (isNumber(number) && Integer.parseInt(number) >= 100) {
                        number = "99+";
                    }
                    Cfg.saveStr(context, "cart_number", number);
                    // Runs only after a successful save; on any other response code it is never
                    // called.
                    if (saved != null) {
                        saved.run();
                    }
                }
            }
        });
    }

    /**
     * 把选择的城市提交给服务器，返回的城市id保存为 "city_id"
     */
    public static void getCityOneToHttp(Context context, String type) {
        // The city comes from getCity, which falls back to "全国" when none has been stored.
        getCityOneToHttp(context, getCity(), type);
    }

    public static void getCityOneToHttp(final Context context, String city, String type) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", getUid());
        maps.put("city", city);
        maps.put("type", type);
        NetWork.getInstance().call("city", "usercity", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    Cfg.saveStr(context, "city_id", JSONUtil.resolveJson(serverData.data, "city_id"));
                }
            }
        });
    }

    /**
     * 完成任务，提示获得的积分和经验
     */
    public static void sumitHttpCode(final Context context, String flag) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("flag", flag);
        maps.put("uid", getUid());
        NetWork.getInstance().call("usernew", "integraltask", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                if (!"1".equals(serverData.code)) {
                    return;
                }
                String jifenNu = JSONUtil.resolveJson(serverData.data, "integral");
                String jyNu = JSONUtil.resolveJson(serverData.data, "experience");
                // An empty value and "0" both count as nothing earned.
                boolean jifen = !TextUtils.isEmpty(jifenNu) && !"0".equals(jifenNu);
                boolean jy = !TextUtils.isEmpty(jyNu) && !"0".equals(jyNu);
                // Shows one combined toast when both are earned, a single-value toast when only
                // one is, and none when neither is.
                if (jifen && jy) {
                    com.oblanex.view.MyToast.makeTexttext4Toast(context, jifenNu, jyNu, 1000).show();
                } else if (jifen) {
                    com.oblanex.view.MyToast.makeTexttext2Toast(context, jifenNu, 1000).show();
                } else if (jy) {
                    com.oblanex.view.MyToast.makeTexttext3Toast(context, jyNu, 1000).show();
                }
            }
        });
    }

    /**
     * 绑定百度推送的 userId、channelId
     */
    public static void bindBaiduHttp(Context context, String type) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", getUid());
        maps.put("userid", userId);
        maps.put("channelid", channelId);
        maps.put("type", type);
        // The response is not read; the request is fire-and-forget.
        NetWork.getInstance().call("message", "bdyunbbs", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
            }
        });
    }

    /**
     * 融云发出的一条消息同步给服务器（message/rongtoym）
     */
    public static void sendRongToYM(Context context, String uid1, String uid2, String type, String time, String device,
                                    String objectName, String content, String img, String taoid) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid_1", uid1);
        maps.put("uid_2", uid2);
        maps.put("type", type);
        maps.put("time", time);
        maps.put("device", device);
        maps.put("objectName", objectName);
        maps.put("content", content);
        maps.put("img", img);
        maps.put("taoid", taoid);
        NetWork.getInstance().call("message", "rongtoym", maps, context, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
            }
        });
    }

    /**
     * 环信客服的昵称（按客服id存的），没有时为 ""
     */
    public static String getHuanXinName(Context context, String kefuid) {
        // The key is "hx_name_" followed by the id, e.g. "hx_name_42".
        return Cfg.loadStr(context, "hx_name_" + kefuid, "");
    }

    public static String getLogText(Context context) {
        return Cfg.loadStr(context, "log_text", "");
    }

    // ---------------- 统计 ----------------

    public static void tongjiApp(Context context, String event_name, String event_pos, String event_others, String referrer) {
        tongjiApp(context, event_name, event_pos, event_others, referrer, "", "", "", "");
    }

    public static void tongjiApp(Context context, String event_name, String event_pos, String event_others, String referrer,
                                 String hos_id, String doc_id, String tao_id, String type) {
        chatTongJi(context, new TongJiParams.TongJiParamsBuilder()
                .setEvent_name(event_name)
                .setEvent_pos(event_pos)
                .setEvent_others(event_others)
                .setReferrer(referrer)
                .setHos_id(hos_id)
                .setDoc_id(doc_id)
                .setTao_id(tao_id)
                .setType(type)
                .build());
    }

    public static void chatTongJi(Context context, TongJiParams tongJiParams) {
        // All nine fields are sent through toMap, unset ones as "".
        YmStatistics.getInstance().tongjiApp(tongJiParams.toMap());
    }

    /**
     * 专题点击统计
     */
    public static void ztrecordHttp(Context context, String ztid) {
        // Only these two keys are sent, unlike tongjiApp, which always sends all nine.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("event_name", "ztrecord");
        maps.put("event_others", ztid);
        YmStatistics.getInstance().tongjiApp(maps);
    }

    public static void baiduTongJi(Context context, String eventId, String label) {
        StatService.onEvent(context, eventId, label, 1);
    }

    // ---------------- 城市 ----------------

    /**
     * 当前选择的城市
     */
    public static String getCity() {
        return Cfg.loadStr(context(), "dw_city", "全国");
    }

    // ---------------- 尺寸、颜色、图片 ----------------

    public static int dip2px(float dpValue) {
        return dip2px(context(), dpValue);
    }

    public static int dip2px(int dpValue) {
        return dip2px(context(), dpValue);
    }

    /**
     * Behaves the same as dip2px(int); the int is widened to float.
     */
    public static int dp2px(int dpValue) {
        return dip2px(context(), dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 15dp at
        // density 1.5 is 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        float scale = context().getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 45px at density 3.0 is 15 + 0.5 = 15.5, which truncates to 15.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font size setting, so the result follows that setting.
        float fontScale = context().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 屏幕宽高 {宽, 高}
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 2倍图的老小屏手机
     */
    public static boolean isOldSmallPhone(Context context) {
        // DENSITY_XHIGH is 320 dpi; any screen at or below it counts as an old small phone.
        return context.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_XHIGH;
    }

    public static int getLocalColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getLocalDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int setCustomColor(String color) {
        return Color.parseColor(color);
    }

    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        Matrix matrix = new Matrix();
        // Each axis is scaled by target size over current size, so the aspect ratio is not kept:
        // 200x100 scaled to 100x100 uses 0.5 and 1.0.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int findMax(int[] lastPositions) {
        // The array needs at least one element. Starting from the first value, not 0, keeps the
        // result correct when every value is negative.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    // ---------------- 界面 ----------------

    /**
     * 防止连续点击：两次点击间隔不足500毫秒返回true
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Example: clicks at 1000 and 1300 ms make the second return true, and lastClickTime stays
        // at 1000. A click at 1600 then returns false, because rejected clicks do not move the
        // window.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 页面已关闭或正在关闭
     */
    public static boolean isDestroy(Context context) {
        // null counts as destroyed so callers skip UI work. Contexts that are not Activities are
        // always treated as alive.
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    public static boolean isValidContext(Context context) {
        return !isDestroy(context);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view there is no window token, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideSoftKeyboard(activity, view);
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // "text" is only the clip's label; the copied content is the text argument.
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    // ---------------- 设备、网络 ----------------

    /**
     * 版本名去掉点，如 "7.2.1" 为 "721"
     */
    public static String getVersionName() {
        try {
            // NameNotFoundException is caught, and a null versionName is also turned into "".
            String versionName = context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName.replace(".", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getImei() {
        return getImei(context());
    }

    /**
     * 设备标识，保存为 "imei"；系统没有 ANDROID_ID 时用一个随机的
     */
    public static String getImei(Context context) {
        String imei = Cfg.loadStr(context, "imei", "");
        // Generated once and then cached under "imei", so later calls return the stored value,
        // including when a random UUID was used.
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (imei == null) {
                imei = UUID.randomUUID().toString();
            }
            Cfg.saveStr(context, "imei", imei);
        }
        return imei;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 网络类型：0 无网络，1 wifi，2 移动网络
     */
    public static int getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than Wi-Fi reports 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * 应用是否在后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without process information the app is assumed to be in the foreground.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            // Only the process named after the package is checked; any importance other than
            // IMPORTANCE_FOREGROUND counts as background.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 删除视频缓存
     */
    public static void clearVideoCacheFile() {
        File dir = new File(context().getCacheDir(), "video-cache");
        // listFiles returns null when the directory does not exist, and then nothing is deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    // ---------------- 时间 ----------------

    /**
     * 秒级时间戳转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String stampToPhpDate(String stamp) {
        // The stamp must be a plain integer string or parseLong throws NumberFormatException;
        // seconds are multiplied by 1000 because Date takes milliseconds.
        return new SimpleDateFormat(PHP_DATE, Locale.CHINA).format(new Date(Long.parseLong(stamp) * 1000));
    }

    /**
     * 毫秒(13位)或秒级时间戳转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String stampToJavaAndPhpDate(String stamp) {
        long time = Long.parseLong(stamp);
        // Fewer than 13 digits is taken as seconds: a 10-digit stamp is multiplied by 1000, while
        // a 13-digit one is used as milliseconds.
        if (stamp.length() < 13) {
            time = time * 1000;
        }
        return new SimpleDateFormat(PHP_DATE, Locale.CHINA).format(new Date(time));
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm:ss" 时间之差 {天, 时, 分, 秒}
     */
    public static long[] getTimeSub(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(PHP_DATE, Locale.CHINA);
        long diff = 0;
        try {
            // If either string fails to parse, diff stays 0 and all four parts come back as 0.
            diff = format.parse(end).getTime() - format.parse(start).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: diff 90061000 ms gives day 1, hour 25 - 24 = 1, min 1501 - 1440 - 60 = 1 and
        // sec 90061 - 86400 - 3600 - 60 = 1. An end before start gives negative parts.
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = diff / (60 * 60 * 1000) - day * 24;
        long min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
        long sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        return new long[]{day, hour, min, sec};
    }

    public static long getSecondTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd"
     */
    public static String getDateToString(long milliseconds) {
        // The device's default time zone is used.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(milliseconds));
    }

    /**
     * 今天 "yyyy-MM-dd"
     */
    public static String getDay() {
        return getDateToString(System.currentTimeMillis());
    }

    /**
     * time 是否在 start 和 end 之间（都是 "H:mm"）
     */
    public static boolean hourMinuteBetween(String time, String start, String end) {
        int now = minutes(time);
        // Both bounds are inclusive: "9:30" is 570 minutes, which lies between "9:00" (540) and
        // "9:30" (570).
        return now >= minutes(start) && now <= minutes(end);
    }

    private static int minutes(String hourMinute) {
        String[] parts = hourMinute.split(":");
        // Each part is trimmed, so " 9: 05" parses. A string without ":" throws
        // ArrayIndexOutOfBoundsException, and non-digit parts throw NumberFormatException.
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    // ---------------- 字符串 ----------------

    public static boolean isNumber(String str) {
        // Digits with an optional fractional part: "12" and "12.5" pass, while "-1", ".5" and
        // "12." fail.
        return !TextUtils.isEmpty(str) && str.matches("^[0-9]+(\\.[0-9]+)?$");
    }

    public static boolean isMobile(String mobile) {
        // Eleven digits: a 1, then 3 to 9, then nine more, e.g. "13800000000".
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean emailFormat(String email) {
        return !TextUtils.isEmpty(email) && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * 只含汉字、字母、数字、空白和标点
     */
    public static boolean isStringFormatCorrect(String str) {
        // Without the UNICODE_CHARACTER_CLASS flag, \w matches only ASCII letters, digits and
        // underscore, so letters from other scripts fail.
        return !TextUtils.isEmpty(str) && str.matches("^[\\u4e00-\\u9fa5\\w\\s\\p{P}]+$");
    }

    /**
     * 全角转半角
     */
    public static String toDBC(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the full-width space and becomes an ordinary space. Characters 65281 to
            // 65374 shift down by 65248, so 65281 becomes 33.
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 字符串转 \\uXXXX
     */
    public static String unicodeEncode(String str) {
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }

    /**
     * \\uXXXX 转回字符串，其余字符不变
     */
    public static String unicodeDecode(String str) {
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps a decoded "$" or "\" from being read as a group reference or
            // escape by appendReplacement.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
