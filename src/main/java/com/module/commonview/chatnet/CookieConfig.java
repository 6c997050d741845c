/*
 * Replaces the cookies OkGo holds for one host with a single login cookie, whose value comes from
 * Utils and which is scoped to the given domain and path /. A lazily created singleton gives
 * callers one shared instance.
 */
package com.module.commonview.chatnet;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.CookieStore;
import com.oblanex.util.Utils;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 给某个域名的 OkGo 请求带上登录信息：该域名的 cookie 换成唯一一个 "yuemeiinfo"
 */
public class CookieConfig {
    private static CookieConfig mCookieConfig;

    public static synchronized CookieConfig getInstance() {
        if (mCookieConfig == null) {
            mCookieConfig = new CookieConfig();
        }
        return mCookieConfig;
    }

    public void setCookie(String scheme, String host) {
        setCookie(scheme, host, host);
    }

    public void setCookie(String scheme, String host, String domain) {
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
        HttpUrl url = new HttpUrl.Builder().scheme(scheme).host(host).build();
        // Removing first leaves this one cookie as the only one stored for the url.
        cookieStore.removeCookie(url);
        Cookie cookie = new Cookie.Builder().name("yuemeiinfo").value(Utils.getYuemeiInfo())
                .domain(domain).path("/").build();
        cookieStore.saveCookie(url, cookie);
    }
}
