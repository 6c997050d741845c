/*
 * Rewrites the scheme and host of http, https, ws or wss URLs to the app.host system property and
 * keeps the path, query and fragment. An unset or empty property, a null URL, or any other scheme
 * returns the URL unchanged.
 */
package com.module.other.netWork.netWork;

/**
 * 服务器地址的唯一设置: 系统属性 app.host (如 http://127.0.0.1:8080)。
 * 设置时, 应用的每个 http(s)/ws(s) 地址的 scheme+host 换成它 (ws 地址换成 ws/wss); 未设置时地址不变。
 * 网络层、聊天 websocket 和网页加载都经过 map(url)。
 */
public class HostSetting {
    public static final String KEY = "app.host";

    public static String map(String url) {
        String host = System.getProperty(KEY);
        if (host == null || host.length() == 0 || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd <= 0) {
            return url;
        }
        String scheme = url.substring(0, schemeEnd);
        if (!scheme.matches("(?i)https?|wss?")) {
            return url;
        }
        int end = schemeEnd + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        // For websocket URLs the leading http becomes ws, so an https host maps to wss.
        if (scheme.toLowerCase().startsWith("ws")) {
            host = host.replaceFirst("^http", "ws");
        }
        return host + url.substring(end);
    }
}
