// Stand-in for okgo's CookieStore (here kept in memory, as okgo's MemoryCookieStore): the cookies that
// OkGo sends to and takes from each host, the host as the app's host setting (HostSetting) maps it, so
// that a cookie that the app sets for a named host goes with the requests that are sent to it.
package com.lzy.okgo.cookie.store;

import com.module.other.netWork.netWork.HostSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class CookieStore {

    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public synchronized void saveCookie(HttpUrl url, Cookie cookie) {
        List<Cookie> list = cookies.get(key(url));
        if (list == null) {
            list = new ArrayList<>();
            cookies.put(key(url), list);
        }
        for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
            if (it.next().name().equals(cookie.name())) {
                it.remove();
            }
        }
        if (cookie.expiresAt() > System.currentTimeMillis()) {
            list.add(cookie);
        }
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> list = cookies.get(key(url));
        if (list != null) {
            for (Cookie cookie : list) {
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    public synchronized void removeCookie(HttpUrl url) {
        cookies.remove(key(url));
    }

    private static String key(HttpUrl url) {
        HttpUrl mapped = HttpUrl.parse(HostSetting.map(url.toString()));
        return mapped != null ? mapped.host() + ":" + mapped.port() : url.host();
    }
}
