/*
 * Builds request parameters for network calls. Every form starts from buildHttpParamMap, which
 * merges device, market, uid, city and imei with the caller's map inside a TreeMap, so keys come
 * out sorted. getSign joins the sorted non-file pairs and returns their lowercase hex MD5, which
 * the header builders store under "sign". The other builders render the same sorted map as
 * key/value/ path segments, a form string, an OkGo parameter set, or a web address.
 */
package com.module.other.netWork;

import com.lzy.okgo.model.HttpHeaders;
import com.module.other.netWork.netWork.FinalConstant1;
import com.module.other.netWork.netWork.HostSetting;
import com.module.other.netWork.netWork.WebSignData;
import com.module.other.netWork.netWork.YMHttpParams;
import com.oblanex.util.Utils;

import java.io.File;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数: 加上公共参数 (设备, 渠道, 用户, 城市, 设备标识), 签名 (按键排序的参数的 md5, 放在请求头 "sign"),
 * 以及参数的各种形式: 路径 "键/值/", 表单, OkGo 参数和请求头, 网页地址和请求头
 */
public class SignUtils {

    /**
     * 公共参数 (设备, 渠道, 用户, 城市, 设备标识) 加上 maps (maps 的值优先), 按键排序
     */
    public static Map<String, Object> buildHttpParamMap(Map<String, ?> maps) {
        // Keys sort in natural String order, for example city, device, imei, market, uid, so the
        // signature and the sent parameters share one order. A null key in maps makes putAll throw
        // NullPointerException.
        Map<String, Object> params = new TreeMap<>();
        params.put("device", "android");
        params.put("market", FinalConstant1.YUEMEI_MARKET);
        params.put("uid", Utils.getUid());
        params.put("city", Utils.getCity());
        params.put("imei", Utils.getImei());
        if (maps != null) {
            params.putAll(maps);
        }
        return params;
    }

    /**
     * 参数 (含公共参数) 的签名
     */
    public static String getSign(Map<String, ?> keyValues) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Object> e : buildHttpParamMap(keyValues).entrySet()) {
            if (!(e.getValue() instanceof File)) {
                // Values are appended raw, not URL-encoded, and the string keeps a trailing &, so
                // the caller pair b=x y adds b=x y& before hashing. File values are skipped.
                b.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b.toString().getBytes("UTF-8"))) {
                // Each byte becomes two lowercase hex digits, so the result is always 32
                // characters long.
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            // Lookup and encoding failures are rethrown unchecked, so callers do not declare them.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 路径式参数: "键/值/键/值/"
     */
    public static String buildHttpParam3(Map<String, String> keyValues) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Object> e : buildHttpParamMap(keyValues).entrySet()) {
            // Each value is URL-encoded, so a slash becomes %2F and cannot split a path segment.
            b.append(e.getKey()).append('/').append(encode(e.getValue())).append('/');
        }
        return b.toString();
    }

    /**
     * 表单: "键=值&键=值"
     */
    public static String buildHttpParam4(Map<String, String> keyValues) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Object> e : buildHttpParamMap(keyValues).entrySet()) {
            // The & goes only before the second and later pairs, so unlike the signed string there
            // is no trailing separator.
            if (b.length() > 0) {
                b.append('&');
            }
            b.append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return b.toString();
    }

    /**
     * OkGo 请求参数
     */
    public static YMHttpParams buildHttpParam5(Map<String, ?> keyValues) {
        YMHttpParams params = new YMHttpParams();
        for (Map.Entry<String, Object> e : buildHttpParamMap(keyValues).entrySet()) {
            if (e.getValue() instanceof File) {
                // Files become file parts. Any other value, null included, becomes its
                // String.valueOf text, so null is sent as "null".
                params.put(e.getKey(), (File) e.getValue());
            } else {
                params.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return params;
    }

    /**
     * OkGo 请求头: 签名
     */
    public static HttpHeaders buildHttpHeaders(Map<String, ?> keyValues) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("sign", getSign(keyValues));
        return headers;
    }

    public static WebSignData getAddressAndHead(String url) {
        return getAddressAndHead(url, new HashMap<String, Object>());
    }

    /**
     * 网页地址 (经服务器地址设置, 参数以 "键/值/" 接在路径后, 有 "?" 时接在查询串后) 和带签名的请求头
     */
    public static WebSignData getAddressAndHead(String url, Map<String, Object> map) {
        StringBuilder b = new StringBuilder(HostSetting.map(url));
        // The format is chosen from the url as passed in, not from what HostSetting.map returns.
        boolean query = url.contains("?");
        for (Map.Entry<String, Object> e : buildHttpParamMap(map).entrySet()) {
            if (query) {
                b.append('&').append(e.getKey()).append('=').append(encode(e.getValue()));
            } else {
                // A slash is added only when the address does not already end in one, so .../list
                // becomes .../list/city/... instead of .../listcity/....
                if (b.charAt(b.length() - 1) != '/') {
                    b.append('/');
                }
                b.append(e.getKey()).append('/').append(encode(e.getValue())).append('/');
            }
        }
        Map<String, String> headers = new HashMap<>();
        // The signature covers the caller's map plus the common parameters, the same set appended
        // to the address.
        headers.put("sign", getSign(map));
        return new WebSignData(b.toString(), headers);
    }

    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (Exception e) {
            // If encoding fails, the unencoded text is used instead.
            return String.valueOf(value);
        }
    }
}
